/*
 * Feeds byte arrays to RawCcExtractor under Robolectric and records what it writes to its one text
 * track. input wraps an array as an ExtractorInput, and concat joins header and body. output
 * builds an ExtractorOutput whose track counts payload bytes and logs each sample's metadata to a
 * list. sniff and read then run after init, with read repeated until end of input.
 */
package app.media.rawcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawCcExtractorTest {
  private static final byte[] HEADER_V0 = {0x52, 0x43, 0x43, 0x01, 0, 0, 0, 0};

  @Test
  public void eachChunkBecomesOneSampleAtItsTime() throws IOException {
    // Version 0 chunk: timestamp 45 (45 kHz units, so 1000 us), two 3-byte samples.
    byte[] file = concat(HEADER_V0, new byte[] {0, 0, 0, 45, 2, 1, 2, 3, 4, 5, 6});
    RawCcExtractor extractor = new RawCcExtractor(new Format.Builder().build());
    List<String> samples = new ArrayList<>();
    extractor.init(output(samples));

    // sniff and read get separate inputs, so read starts at the header rather than where sniff
    // stopped.
    assertTrue(extractor.sniff(input(file)));
    ExtractorInput input = input(file);
    // The first read consumes header and chunk, returning 0 to continue; the second finds no more
    // data and returns -1 for end of input.
    assertEquals(0, extractor.read(input, new PositionHolder()));
    assertEquals(-1, extractor.read(input, new PositionHolder()));
    // One sampleMetadata call adds both entries: the 6 payload bytes counted so far, then the time
    // 45 ÷ 45 kHz = 1000 us and the sample's 6-byte size.
    assertEquals(List.of("6 bytes", "1000 us, 6 bytes"), samples);
  }

  @Test
  public void anUnknownVersionIsRefused() throws IOException {
    // Same header as HEADER_V0 except for a 2 in the fifth byte, the version the extractor
    // rejects.
    byte[] file = concat(new byte[] {0x52, 0x43, 0x43, 0x01, 2, 0, 0, 0}, new byte[9]);
    RawCcExtractor extractor = new RawCcExtractor(new Format.Builder().build());
    extractor.init(output(new ArrayList<>()));
    ExtractorInput input = input(file);
    assertThrows(ParserException.class, () -> extractor.read(input, new PositionHolder()));
  }

  private static ExtractorInput input(byte[] data) throws IOException {
    ByteArrayDataSource source = new ByteArrayDataSource(data);
    // The data source must be opened before DefaultExtractorInput reads from it; the length passed
    // is the whole array.
    source.open(new DataSpec(android.net.Uri.EMPTY));
    return new DefaultExtractorInput(source, 0, data.length);
  }

  private static byte[] concat(byte[] a, byte[] b) {
    byte[] all = new byte[a.length + b.length];
    System.arraycopy(a, 0, all, 0, a.length);
    System.arraycopy(b, 0, all, a.length, b.length);
    return all;
  }

  private static ExtractorOutput output(List<String> samples) {
    TrackOutput track = new TrackOutput() {
      // Running total of payload bytes across every sampleData call.
      int bytes;

      @Override public void format(Format format) {}

      @Override
      public int sampleData(DataReader input, int length, boolean allowEnd, int part) {
        // Only the ParsableByteArray overload is expected; this one fails the test if called.
        throw new UnsupportedOperationException();
      }

      @Override public void sampleData(ParsableByteArray data, int length, int part) {
        bytes += length;
        // Skipping the bytes consumes them as a real track would, so the array's read position
        // moves past this sample.
        data.skipBytes(length);
      }

      @Override
      public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData crypto) {
        samples.add(bytes + " bytes");
        samples.add(timeUs + " us, " + size + " bytes");
      }
    };
    return new ExtractorOutput() {
      @Override public TrackOutput track(int id, int type) {
        // Fails unless the extractor asks for a text track.
        assertEquals(C.TRACK_TYPE_TEXT, type);
        return track;
      }

      @Override public void endTracks() {}

      @Override public void seekMap(SeekMap seekMap) {}
    };
  }
}
