/*
 * Shared ExtractorsFactory that returns Extractors.create for every request, with the URI-aware
 * overload delegating to the no-argument one.
 */
package media.extractor;

import android.net.Uri;

import java.util.Map;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class ExtractorArrayFactory implements ExtractorsFactory {
  public static final ExtractorArrayFactory INSTANCE = new ExtractorArrayFactory();

  @Override
  public final Extractor[] createExtractors() {
    return Extractors.create();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    // The URI and the response headers do not change the extractors.
    return createExtractors();
  }
}
