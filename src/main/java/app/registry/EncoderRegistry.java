/*
 * Keeps resource encoders in registration order and returns the first one whose registered class
 * is the requested class or a supertype of it.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
   public final List<EncoderRegistry.EncoderEntry<?>> encoders = new ArrayList<>();

   public synchronized <Z> void addEncoder(Class<Z> dataClass, ResourceEncoder<Z> encoder) {
       this.encoders.add(new EncoderRegistry.EncoderEntry<>(dataClass, encoder));
   }

   public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> dataClass) {
       int sz = this.encoders.size();

       for(int i = 0; i < sz; ++i) {
          EncoderRegistry.EncoderEntry<?> entry = this.encoders.get(i);
          if (entry.handles(dataClass)) {
             // The cast holds because handles confirmed that the requested class fits the entry's
             // class; null is returned below when nothing matches.
             return (ResourceEncoder<Z>) entry.encoder;
          }
       }

       return null;
   }

   public static final class EncoderEntry<T> {
      public final Class<T> dataClass;
      public final ResourceEncoder<T> encoder;

      public EncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }

      public boolean handles(Class<?> dClass) {
         return this.dataClass.isAssignableFrom(dClass);
      }
   }
}
