/*
 * Caches decode path classes for each data, resource and transcode class triple and returns null
 * on a miss. Lookups borrow one reusable MultiClassKey from keyRef so that most calls avoid
 * allocating a key.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class DecodePathCache {
   public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
   public final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> decodePathCache = new androidx.collection.ArrayMap<>();

   public List<Class<?>> getDecodePaths(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
      // getAndSet(null) hands the key to a single thread; a concurrent caller finds null and
      // builds its own key.
      MultiClassKey key = this.keyRef.getAndSet(null);
      if (key == null) {
         key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
      } else {
         key.set(dataClass, resourceClass, transcodeClass);
      }

      List<Class<?>> paths;
      synchronized(this.decodePathCache) {
         paths = this.decodePathCache.get(key);
      }

      this.keyRef.set(key);
      return paths;
   }

   public void putDecodePaths(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, List<Class<?>> decodePaths) {
      synchronized(this.decodePathCache) {
         // A fresh key is stored because the shared lookup key is overwritten on every call.
         this.decodePathCache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodePaths);
      }
   }
}
