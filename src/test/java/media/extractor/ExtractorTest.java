/*
 * Checks ChunkIndexSeekMap's duration and seek points over a fixed data range, and checks that
 * ExtractorArrayFactory supplies a single WavExtractor.
 */
package media.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtractorTest {

  @Test
  public void seekPointsBracketTheTimeWithinTheData() {
    // 4-byte segments at 8000 per second over bytes 100..1100: 250 segments, 125 us each.
    ChunkIndexSeekMap map = new ChunkIndexSeekMap(new ChunkHeader(4, 8000), 1, 100, 1100);
    // 1000 data bytes / 4 gives 250 segments, and 250 × 1,000,000 / 8000 gives 31250 us.
    assertEquals(31250, map.getDurationUs());

    // 1000 us / 125 is segment 8, at byte 100 + 8 × 4 = 132; the time is exact, so both points are
    // the same.
    SeekMap.SeekPoints exact = map.getSeekPoints(1000);
    assertEquals(new SeekPoint(1000, 132), exact.first);
    assertEquals(exact.first, exact.second);

    // 1100 us falls inside segment 8 (1000 us, byte 132), so the second point is segment 9 at 1125
    // us and byte 136.
    SeekMap.SeekPoints between = map.getSeekPoints(1100);
    assertEquals(new SeekPoint(1000, 132), between.first);
    assertEquals(new SeekPoint(1125, 136), between.second);

    // A time past the end clamps to the last segment, 249: 249 × 125 = 31125 us at byte 100 + 249
    // × 4 = 1096.
    SeekMap.SeekPoints past = map.getSeekPoints(99_000);
    assertEquals(new SeekPoint(31125, 1096), past.first);
    assertEquals(past.first, past.second);
  }

  @Test
  public void factoryGivesANewWavExtractorWhateverTheUri() {
    // A null URI and empty headers still give one WavExtractor.
    Extractor[] extractors = ExtractorArrayFactory.INSTANCE.createExtractors(null, Collections.emptyMap());
    assertEquals(1, extractors.length);
    assertTrue(extractors[0] instanceof WavExtractor);
  }
}
