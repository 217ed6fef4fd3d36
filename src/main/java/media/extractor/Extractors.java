package media.extractor;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

/** The extractors that ExtractorArrayFactory hands out: a new WAV extractor per call. */
public final class Extractors {
  public static Extractor[] create() {
    return new Extractor[] {new WavExtractor()};
  }
}
