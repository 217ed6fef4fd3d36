/*
 * Caches LoadPath objects for each data, resource and transcode class triple. A null path is
 * stored as the shared emptyPath, so a cached absence, detected with isEmptyPath, can be told
 * apart from a miss, where getLoadPath returns null. Lookup keys are borrowed from keyRef and
 * handed back after each read to avoid allocating one per call.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
   // Stored for class combinations that have no load path.
   public static final LoadPath<?, ?, ?> emptyPath = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);
   public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths = new androidx.collection.ArrayMap<>();
   public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

   public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
      MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
      LoadPath loadPath;
      synchronized(this.loadPaths) {
         loadPath = this.loadPaths.get(key);
      }

      this.keyRef.set(key);
      return loadPath;
   }

   public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
      // Takes the pooled key if it is free and otherwise allocates one; getLoadPath puts the key
      // back after the map read.
      MultiClassKey key = this.keyRef.getAndSet(null);
      if (key == null) {
         key = new MultiClassKey();
      }

      key.set(dataClass, resourceClass, transcodeClass);
      return key;
   }

   public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
      return emptyPath.equals(path);
   }

   public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> path) {
      synchronized(this.loadPaths) {
         // A new key is stored because the pooled one is overwritten on each lookup.
         this.loadPaths.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? emptyPath : path);
      }
   }
}
