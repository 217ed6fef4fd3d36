/*
 * Serves one cue at a time by time: cueTimesUs holds start times in microseconds and cues[i] is
 * returned from cueTimesUs[i] until the next time. Both lookups are binary searches, so the times
 * must be sorted ascending.
 */
package app.media.cues;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public final class TimedCues implements Subtitle {
    public final Cue[] cues;
    public final long[] cueTimesUs;

    public TimedCues(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    public int getNextEventTimeIndex(long timeUs) {
        // Finds the first time strictly after timeUs; for times 0, 1000, 2000 and timeUs 1000 this
        // is index 2, and past the last time it is -1.
        int index = Util.binarySearchCeil(this.cueTimesUs, timeUs, false, false);
        if (index < this.cueTimesUs.length) {
            return index;
        }
        return -1;
    }

    public long getEventTime(int index) {
        boolean inRange = true;
        Assertions.checkArgument(index >= 0);
        if (index >= this.cueTimesUs.length) {
            inRange = false;
        }
        Assertions.checkArgument(inRange);
        return this.cueTimesUs[index];
    }

    public List<Cue> getCues(long timeUs) {
        // Takes the last time at or before timeUs, e.g. index 1 for timeUs 1500 with times 0,
        // 1000, 2000; before the first time it is -1.
        int index = Util.binarySearchFloor(this.cueTimesUs, timeUs, true, false);
        if (index != -1) {
            Cue[] cueArray = this.cues;
            // An entry equal to Cue.EMPTY yields an empty list instead of that entry.
            if (cueArray[index] != Cue.EMPTY) {
                return Collections.singletonList(cueArray[index]);
            }
        }
        return Collections.emptyList();
    }

    public int getEventTimeCount() {
        return this.cueTimesUs.length;
    }
}
