/*
 * Exercises the registries and caches in app.registry, using Glide's decoder and encoder classes
 * as values. ConverterRegistry keeps converters in named buckets and returns them in bucket order,
 * with reorder moving the named buckets first. EncoderRegistry looks up an encoder by resource
 * class. The two path caches return what was put and null for a key never stored.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class RegistryTest {

  @Test
  public void convertersComeInBucketOrder() {
    ConverterRegistry registry = new ConverterRegistry();
    FileDecoder first = new FileDecoder();
    FileDecoder second = new FileDecoder();
    FileDecoder third = new FileDecoder();
    // Each converter goes in its own bucket (a, b, c), all from File to File, so the initial order
    // is the insertion order.
    registry.addConverter("a", first, File.class, File.class);
    registry.addConverter("b", second, File.class, File.class);
    registry.addConverter("c", third, File.class, File.class);
    assertEquals(Arrays.asList(first, second, third), registry.getConverters(File.class, File.class));

    // Reordering with only "c" puts that bucket first and keeps a and b after it in their old
    // order: third, first, second.
    registry.reorder(Collections.singletonList("c"));
    List<ResourceDecoder<File, File>> reordered = registry.getConverters(File.class, File.class);
    assertEquals(Arrays.asList(third, first, second), reordered);
    // Asking for outputs from File into Object yields File, because the File-to-File converters
    // produce File, which is a subclass of Object.
    assertEquals(Collections.singletonList(File.class), registry.getOutputTypes(File.class, Object.class));
    // No converter produces String, so the result is an empty list rather than null.
    assertTrue(registry.getConverters(File.class, String.class).isEmpty());
  }

  @Test
  public void encoderIsFoundForSubclassesOnly() {
    EncoderRegistry registry = new EncoderRegistry();
    GifDrawableEncoder encoder = new GifDrawableEncoder();
    registry.addEncoder(GifDrawable.class, encoder);
    // The lookup matches GifDrawable itself, while the superclass Object has no encoder and gives
    // null.
    assertSame(encoder, registry.getEncoder(GifDrawable.class));
    assertNull(registry.getEncoder(Object.class));
  }

  @Test
  public void cachesReturnWhatWasPut() {
    DecodePathCache paths = new DecodePathCache();
    assertNull(paths.getDecodePaths(File.class, Object.class, String.class));
    List<Class<?>> list = Collections.singletonList(File.class);
    paths.putDecodePaths(File.class, Object.class, String.class, list);
    assertSame(list, paths.getDecodePaths(File.class, Object.class, String.class));

    LoadPathCache loads = new LoadPathCache();
    assertNull(loads.getLoadPath(File.class, Object.class, String.class));
    // A stored null load path comes back as a value that isEmptyPath recognises, unlike the plain
    // null returned before anything was put.
    loads.putLoadPath(File.class, Object.class, String.class, null);
    assertTrue(loads.isEmptyPath(loads.getLoadPath(File.class, Object.class, String.class)));
  }
}
