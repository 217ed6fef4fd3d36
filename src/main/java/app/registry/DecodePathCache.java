package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.io.i_2;

public class DecodePathCache {
   public final AtomicReference<i_2> keyRef = new AtomicReference<>();
   public final s.a_2<i_2, List<Class<?>>> decodePathCache = new s.a_2<>();

   public List<Class<?>> getDecodePaths(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
      i_2 key = this.keyRef.getAndSet(null);
      if (key == null) {
         key = new i_2(dataClass, resourceClass, transcodeClass);
      } else {
         key.a(dataClass, resourceClass, transcodeClass);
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
         this.decodePathCache.put(new i_2(dataClass, resourceClass, transcodeClass), decodePaths);
      }
   }
}
