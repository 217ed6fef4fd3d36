/*
 * Holds decoder entries grouped into named buckets, where the bucket order decides lookup order.
 * Converters are appended to a bucket created on first use. Queries walk the buckets in bucketKeys
 * order and collect every entry whose source and target classes match. reorder lets callers move
 * buckets to the front without losing the ones they leave out.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
      /**
       * Defines bucket priority, while buckets maps each key to its entries; both are changed only
       * inside synchronized methods.
       */
      public final List<String> bucketKeys = new ArrayList<>();
      public final Map<String, List<ConverterRegistry.ConverterEntry<?, ?>>> buckets = new HashMap<>();

      public synchronized <T, R> void addConverter(String bucket, ResourceDecoder<T,R> converter, Class<T> fromClass, Class<R> toClass) {
         List<ConverterRegistry.ConverterEntry<?, ?>> bucketVal = this.getBucket(bucket);
         bucketVal.add(new ConverterRegistry.ConverterEntry(fromClass, toClass, converter));
      }

      /**
       * Results keep bucket order, then insertion order within each bucket; an empty list means
       * nothing matched.
       */
      public synchronized <T, R> List<ResourceDecoder<T,R>> getConverters(Class<T> fromClass, Class<R> toClass) {
         List<ResourceDecoder<T,R>> converters = new ArrayList<>();

         for(String key : this.bucketKeys) {
            List<ConverterRegistry.ConverterEntry<?, ?>> bucket = this.buckets.get(key);
            if (bucket != null) {
               for(ConverterRegistry.ConverterEntry entry : bucket) {
                  if (entry.handles(fromClass, toClass)) {
                     converters.add(entry.converter);
                  }
               }
            }
         }

         return converters;
      }

      public final synchronized List<ConverterRegistry.ConverterEntry<?, ?>> getBucket(String bucketKey) {
         // A key is appended only once, so a new bucket goes after all existing ones.
         if (!this.bucketKeys.contains(bucketKey)) {
            this.bucketKeys.add(bucketKey);
         }

         List<ConverterRegistry.ConverterEntry<?, ?>> bucket = this.buckets.get(bucketKey);
         if (bucket == null) {
            bucket = new ArrayList<>();
            this.buckets.put(bucketKey, bucket);
         }

         return bucket;
      }

      /**
       * Each target class appears once, in the order it was first found.
       */
      public synchronized <T, R> List<Class<R>> getOutputTypes(Class<T> requestedClass, Class<R> resultClass) {
         List<Class<R>> outClasses = new ArrayList<>();

         for(String key : this.bucketKeys) {
            List<ConverterRegistry.ConverterEntry<?, ?>> bucket = this.buckets.get(key);
            if (bucket != null) {
               for(ConverterRegistry.ConverterEntry entry : bucket) {
                  if (entry.handles(requestedClass, resultClass) && !outClasses.contains(entry.toClass)) {
                     outClasses.add(entry.toClass);
                  }
               }
            }
         }

         return outClasses;
      }

      /**
       * Given keys are added exactly as listed, even ones with no bucket yet; lookups skip those
       * through their null check.
       */
      public synchronized void reorder(List<String> orderedBucketKeys) {
         List<String> copy = new ArrayList(this.bucketKeys);
         this.bucketKeys.clear();

         for(String key : orderedBucketKeys) {
            this.bucketKeys.add(key);
         }

         // Buckets missing from the given order keep their previous relative order at the end.
         for(String key : copy) {
            if (!orderedBucketKeys.contains(key)) {
               this.bucketKeys.add(key);
            }
         }

      }

      public static class ConverterEntry<T, R> {
         public final Class<T> fromClass;
         public final Class<R> toClass;
         public final ResourceDecoder<T, R> converter;

         public ConverterEntry(Class<T> fromClass, Class<R> toClass, ResourceDecoder<T, R> converter) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.converter = converter;
         }

         public boolean handles(Class<?> fromClass, Class<?> toClass) {
            // Matches when the requested source is the entry's source or a subtype of it, and the
            // entry's target is the requested target or a subtype of it. Example: an entry from
            // InputStream to String handles a request from FileInputStream to Object, but not one
            // from Object to String.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
         }
   }
}
