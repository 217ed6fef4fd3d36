package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that wraps another stream and counts the bytes read from it.
 * If the stream ends before the expected number of bytes were read, it throws {@link IOException}.
 */
public final class LengthLimitedInputStream extends FilterInputStream {

  public final long expectedLength;
  public int bytesRead;

  public LengthLimitedInputStream(InputStream in, long length) {
    super(in);
    this.expectedLength = length;
  }

  public static InputStream wrap(InputStream inputStream, long length) {
    return new LengthLimitedInputStream(inputStream, length);
  }

  /**
   * count is a byte count or -1 at end of stream. Ending early throws, e.g. expected 100 and read 60
   * leaves 40 remaining.
   */
  public final int countBytes(int count) throws IOException {
    if (count >= 0) {
      bytesRead += count;
    } else {
      final long remaining = expectedLength - bytesRead;
      if (remaining > 0) {
        throw new IOException("Failed to read all expected data, expected: " + expectedLength
            + ", but read: " + bytesRead);
      }
    }
    return count;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of bytes still expected and the wrapped stream's own count, cast to int.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // A single-byte read counts as one byte, and end of stream passes -1.
    countBytes(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] b) throws IOException {
    // Routed through the three-argument read so bytes are counted in one place.
    return read(b, 0, b.length);
  }

  @Override
  public synchronized int read(byte[] b, int off, int len) throws IOException {
    return countBytes(super.read(b, off, len));
  }
}
