/*
 * Wraps another stream so that read and skip failures are stored in a field instead of thrown, and
 * hands instances out from a shared static queue. obtain takes a pooled instance, or makes one
 * when the queue is empty, and attaches the stream. After reading, callers check getException.
 * recycle clears the stored exception and the wrapped stream, then returns the instance to the
 * queue. Queue access is synchronized on the queue itself.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An InputStream that pools its instances in a static pool and stores the IOExceptions of the
 * wrapped stream instead of throwing them. Callers must call {@link #recycle()} in order to place
 * the stream back in the pool.
 */
public class PooledInputStream extends InputStream {

  public static final Queue<PooledInputStream> POOL = com.bumptech.glide.util.Util.createQueue(0);

  public IOException exception;
  public InputStream wrapped;

  public IOException getException() {
    return exception;
  }

  @Override
  public int available() throws IOException {
    return this.wrapped.available();
  }

  /**
   * Both fields are cleared before offering, so a reused instance never reports an earlier
   * stream's exception; until obtain attaches a new stream, every delegating method would
   * dereference null.
   */
  public void recycle() {
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  public void setInputStream(InputStream inputStream) {
    this.wrapped = inputStream;
  }

  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  /**
   * Returns -1 on an IOException, the same value as end of stream, so only getException tells a
   * failure from a normal end.
   */
  @Override
  public int read() {
    int toReturn = -1;
    try {
      toReturn = wrapped.read();
    } catch (IOException e) {
      exception = e;
    }
    return toReturn;
  }

  @Override
  public int read(byte[] buffer) {
    int toReturn = -1;
    try {
      toReturn = wrapped.read(buffer);
    } catch (IOException e) {
      exception = e;
    }
    return toReturn;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) {
    int toReturn = -1;
    try {
      toReturn = wrapped.read(buffer, offset, length);
    } catch (IOException e) {
      exception = e;
    }
    return toReturn;
  }

  /**
   * Unlike the read methods, available, close and reset pass IOExceptions through.
   */
  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  /**
   * Returns 0 on an IOException rather than -1.
   */
  @Override
  public long skip(long byteCount) {
    long toReturn = 0L;
    try {
      toReturn = wrapped.skip(byteCount);
    } catch (IOException e) {
      exception = e;
    }
    return toReturn;
  }

  public static PooledInputStream obtain(InputStream stream) {
    PooledInputStream obtained;
    synchronized (POOL) {
      obtained = POOL.poll();
    }
    if(obtained == null) {
      obtained = new PooledInputStream();
    }
    obtained.setInputStream(stream);
    return obtained;
  }
}
