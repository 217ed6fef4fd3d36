/*
 * Seek map for a stream of equal-size segments laid back to back from fileStart; it converts a
 * segment index into a byte offset and a start time. The constructor counts whole segments only,
 * so trailing bytes shorter than one segment are dropped, and a zero segmentSize throws
 * ArithmeticException.
 */
package media.extractor;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class ChunkIndexSeekMap implements SeekMap {
  public final ChunkHeader header;
  public final int unitsPerSecond;
  public final long firstOffset;

  public final long durationUs;
  public final long segmentCount;

  public ChunkIndexSeekMap(ChunkHeader header, int unitsPerSecond, long fileStart, long fileEnd) {
    this.header = header;
    this.unitsPerSecond = unitsPerSecond;
    this.firstOffset = fileStart;
    segmentCount = (fileEnd - fileStart) / header.segmentSize;
    durationUs = indexToTimeUs(segmentCount);
  }

  public final long indexToTimeUs(long index) {
    return Util.scaleLargeTimestamp(index * unitsPerSecond, 1000000L, header.timescale);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Compute the index calculated to be the largest for which
    //   "index * unitsPerSecond * us_per_s / timescale <= timeUs"
    long index = Util.constrainValue(timeUs * header.timescale / (unitsPerSecond * 1000000L),
        0L, segmentCount - 1);

    long offset = firstOffset + index * header.segmentSize;
    long segmentTimeUs = indexToTimeUs(index);
    SeekPoint point =
        new SeekPoint(
            /* timeUs= */ segmentTimeUs,
            /* position= */ offset
        );

    // With timescale 1000, unitsPerSecond 500, segmentSize 4096, firstOffset 100 and 10 segments,
    // a request for 1,200,000 us gives index 2 at 1,000,000 us and offset 8292. Because that point
    // lies before the target, a second point for index 3 at 1,500,000 us and offset 12388 is
    // added. An exact hit or the last segment returns one point.
    if (segmentTimeUs >= timeUs || index == segmentCount - 1) {
      return new SeekMap.SeekPoints(point);
    }

    long secondOffset = firstOffset + header.segmentSize * (index + 1);
    long secondTimeUs = indexToTimeUs(index + 1);
    SeekPoint secondPoint =
        new SeekPoint(
            /* timeUs= */ secondTimeUs,
            /* position= */ secondOffset
        );
    return new SeekMap.SeekPoints(point, secondPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
