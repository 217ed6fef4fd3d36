package app.registry;

import f2.i_2;
import f2.s_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import r2.g_2;

public class LoadPathCache {
   // Stored for class combinations that have no load path.
   public static final s_2<?, ?, ?> emptyPath = new s_2<>(Object.class, Object.class, Object.class, Collections.singletonList(new i_2<>(Object.class, Object.class, Object.class, Collections.emptyList(), new g_2<>(), null)), null);
   public final s.a_2<z2.i_2, s_2<?, ?, ?>> loadPaths = new s.a_2<>();
   public final AtomicReference<z2.i_2> keyRef = new AtomicReference<>();

   public <Data, TResource, Transcode> s_2<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
      z2.i_2 key = getKey(dataClass, resourceClass, transcodeClass);
      s_2 loadPath;
      synchronized(this.loadPaths) {
         loadPath = this.loadPaths.get(key);
      }

      this.keyRef.set(key);
      return loadPath;
   }

   public final z2.i_2 getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
      z2.i_2 key = this.keyRef.getAndSet(null);
      if (key == null) {
         key = new z2.i_2();
      }

      key.a(dataClass, resourceClass, transcodeClass);
      return key;
   }

   public boolean isEmptyPath(s_2<?, ?, ?> path) {
      return emptyPath.equals(path);
   }

   public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, s_2<?, ?, ?> path) {
      synchronized(this.loadPaths) {
         this.loadPaths.put(new z2.i_2(dataClass, resourceClass, transcodeClass), path == null ? emptyPath : path);
      }
   }
}
