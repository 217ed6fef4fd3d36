package media.extractor;

import android.net.Uri;

import java.util.Map;

import k5.i_2;
import k5.n_2;
import k5.o_2;

public final class ExtractorArrayFactory implements o_2 {
  /**
   * Shared instance, since the factory holds no state.
   */
  public static final ExtractorArrayFactory INSTANCE = new ExtractorArrayFactory();

  @Override
  public final i_2[] a() {
    return Extractors.create();
  }

  @Override
  public i_2[] b(Uri uri, Map responseHeaders) {
    // Passes this factory, the URI and the response headers on to n_2.a.
    return n_2.a(this, uri, responseHeaders);
  }
}
