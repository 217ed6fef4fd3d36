package app.media.cues;

import a7.h0_2;

import java.util.Collections;
import java.util.List;

import m6.b_2;
import m6.f_2;

/**
 * cues is indexed by positions in cueTimesUs, so it must be at least as long.
 */
public final class TimedCues implements f_2 {
    public final b_2[] cues;
    public final long[] cueTimesUs;

    public TimedCues(b_2[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    public int a(long timeUs) {
        int index = h0_2.e(this.cueTimesUs, timeUs, false, false);
        // An index past the last cue time is reported as -1.
        if (index < this.cueTimesUs.length) {
            return index;
        }
        return -1;
    }

    public long e(int index) {
        boolean inRange = true;
        // The index must lie in 0 to length minus 1.
        a7.a_2.a(index >= 0);
        if (index >= this.cueTimesUs.length) {
            inRange = false;
        }
        a7.a_2.a(inRange);
        return this.cueTimesUs[index];
    }

    public List<b_2> g(long timeUs) {
        int index = h0_2.i(this.cueTimesUs, timeUs, true, false);
        if (index != -1) {
            b_2[] cueArray = this.cues;
            // An entry equal to b_2.p yields an empty list instead of that entry.
            if (cueArray[index] != b_2.p) {
                return Collections.singletonList(cueArray[index]);
            }
        }
        return Collections.emptyList();
    }

    public int i() {
        return this.cueTimesUs.length;
    }
}
