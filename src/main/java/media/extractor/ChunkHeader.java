package media.extractor;

/**
 * The stream values that ChunkIndexSeekMap maps time with: the bytes of one segment and the time
 * units per second.
 */
public final class ChunkHeader {
  public final int segmentSize;
  public final int timescale;

  public ChunkHeader(int segmentSize, int timescale) {
    this.segmentSize = segmentSize;
    this.timescale = timescale;
  }
}
