package app.registry;

import c2.j_2;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
   public final List<EncoderRegistry.EncoderEntry<?>> encoders = new ArrayList<>();

   public synchronized <Z> void addEncoder(Class<Z> dataClass, j_2<Z> encoder) {
       this.encoders.add(new EncoderRegistry.EncoderEntry<>(dataClass, encoder));
   }

   public synchronized <Z> j_2<Z> getEncoder(Class<Z> dataClass) {
       int sz = this.encoders.size();

       for(int i = 0; i < sz; ++i) {
          EncoderRegistry.EncoderEntry<?> entry = this.encoders.get(i);
          if (entry.handles(dataClass)) {
             return (j_2<Z>) entry.encoder;
          }
       }

       return null;
   }

   public static final class EncoderEntry<T> {
      public final Class<T> dataClass;
      public final j_2<T> encoder;

      public EncoderEntry(Class<T> dataClass, j_2<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }

      public boolean handles(Class<?> dClass) {
         return this.dataClass.isAssignableFrom(dClass);
      }
   }
}
