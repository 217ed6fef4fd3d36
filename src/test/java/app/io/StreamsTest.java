/*
 * Unit tests for three helpers in app.io: a stream that enforces a declared length, a pooled
 * stream wrapper that captures read failures, and a map that caches its hash code.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;

public class StreamsTest {

  @Test
  public void lengthLimitedStreamThrowsOnlyWhenItEndsBeforeItsLength() throws IOException {
    InputStream whole = LengthLimitedInputStream.wrap(new ByteArrayInputStream(new byte[3]), 3);
    assertEquals(3, whole.read(new byte[8]));
    assertEquals(-1, whole.read());

    InputStream cut = LengthLimitedInputStream.wrap(new ByteArrayInputStream(new byte[3]), 5);
    // available reports the declared 5 even though the source holds only 3 bytes.
    assertEquals(5, cut.available());
    assertEquals(3, cut.read(new byte[8]));
    // The shortfall is reported on the read that reaches end of input, not on the earlier short
    // read.
    IOException e = assertThrows(IOException.class, () -> cut.read(new byte[8]));
    assertEquals("Failed to read all expected data, expected: 5, but read: 3", e.getMessage());
  }

  @Test
  public void pooledStreamKeepsTheFailureAndIsReused() {
    IOException failure = new IOException("gone");
    PooledInputStream stream = PooledInputStream.obtain(new InputStream() {
      @Override
      public int read() throws IOException {
        throw failure;
      }
    });
    // The wrapper swallows the IOException, returning -1 as if at end and keeping the exception
    // for getException.
    assertEquals(-1, stream.read());
    assertSame(failure, stream.getException());

    stream.recycle();
    PooledInputStream again = PooledInputStream.obtain(new ByteArrayInputStream(new byte[] {7}));
    // After recycle, obtain hands back the same instance with its stored exception cleared.
    assertSame(stream, again);
    assertEquals(null, again.getException());
    assertEquals(7, again.read());
  }

  @Test
  public void hashCachingMapForgetsItsHashOnEveryChange() {
    HashCachingMap<String, Integer> map = new HashCachingMap<>();
    map.put("a", 1);
    int first = map.hashCode();
    map.setValueAt(0, 2);
    assertNotEquals(first, map.hashCode());
    map.removeAt(0);
    // An empty map's hash is 0 by the Map contract, so a stale cached value would fail here.
    assertEquals(0, map.hashCode());
  }
}
