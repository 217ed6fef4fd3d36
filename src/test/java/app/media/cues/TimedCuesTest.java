/*
 * Checks that TimedCues, built from parallel arrays of cues and start times, returns the cue
 * active at a time and reports event times by index.
 */
package app.media.cues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Cue;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedCuesTest {

  @Test
  public void cuesFollowTheirTimes() {
    Cue hello = new Cue.Builder().setText("hello").build();
    Cue bye = new Cue.Builder().setText("bye").build();
    TimedCues cues = new TimedCues(new Cue[] {hello, Cue.EMPTY, bye}, new long[] {0, 1000, 2000});

    assertEquals(Collections.singletonList(hello), cues.getCues(500));
    assertTrue(cues.getCues(1500).isEmpty());
    assertEquals(Collections.singletonList(bye), cues.getCues(2000));
    // The next event index is the first time strictly after the given one: after 1000 it is 2
    // (time 2000), and after 2000 there is none, so -1.
    assertEquals(2, cues.getNextEventTimeIndex(1000));
    assertEquals(-1, cues.getNextEventTimeIndex(2000));
    assertEquals(1000, cues.getEventTime(1));
    assertThrows(IllegalArgumentException.class, () -> cues.getEventTime(3));
  }
}
