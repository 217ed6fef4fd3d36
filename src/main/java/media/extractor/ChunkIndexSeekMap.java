package media.extractor;

import a7.h0_2;

import k5.x_2;
import k5.y_2;

public final class ChunkIndexSeekMap implements x_2 {
  public final ChunkHeader header;
  public final int unitsPerSecond;
  public final long firstOffset;

  public final long durationUs;
  public final long segmentCount;

  public ChunkIndexSeekMap(ChunkHeader header, int unitsPerSecond, long fileStart, long fileEnd) {
    this.header = header;
    this.unitsPerSecond = unitsPerSecond;
    this.firstOffset = fileStart;
    // Integer division drops a trailing partial segment. For example, bytes 100 to 1100 with
    // segmentSize 300 give 3 segments. A segmentSize of 0 throws ArithmeticException.
    segmentCount = (fileEnd - fileStart) / header.segmentSize;
    durationUs = indexToTimeUs(segmentCount);
  }

  public final long indexToTimeUs(long index) {
    // Scales as index * unitsPerSecond * 1000000 / timescale. For example, index 10,
    // unitsPerSecond 1024 and timescale 48000 give 213333 us.
    return h0_2.H0(index * unitsPerSecond, 1000000L, header.timescale);
  }

  @Override
  public boolean f() {
    return true;
  }

  @Override
  public x_2.a_2 h(long timeUs) {
    // Compute the index calculated to be the largest for which
    //   "index * unitsPerSecond * us_per_s / timescale <= timeUs"
    long index = h0_2.s(timeUs * header.timescale / (unitsPerSecond * 1000000L),
        0L, segmentCount - 1);

    long offset = firstOffset + index * header.segmentSize;
    long segmentTimeUs = indexToTimeUs(index);
    y_2 point =
        new y_2(
            /* timeUs= */ segmentTimeUs,
            /* position= */ offset
        );

    // Only one point is returned when the segment starts at or after timeUs, or when it is the
    // last segment and none follows.
    if (segmentTimeUs >= timeUs || index == segmentCount - 1) {
      return new x_2.a_2(point);
    }

    // This is the start of the next segment, so the two points bracket timeUs.
    long secondOffset = firstOffset + header.segmentSize * (index + 1);
    long secondTimeUs = indexToTimeUs(index + 1);
    y_2 secondPoint =
        new y_2(
            /* timeUs= */ secondTimeUs,
            /* position= */ secondOffset
        );
    return new x_2.a_2(point, secondPoint);
  }

  @Override
  public long j() {
    return durationUs;
  }
}
