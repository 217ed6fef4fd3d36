/*
 * Checks AnimationHelper's delayed hiding on Robolectric's paused main looper. Time is advanced by
 * hand, so the test can separate the moment before a 300 ms delay ends from the moment it ends. It
 * also checks that a view already gone stays gone and that the live view keeps its longer default
 * delay.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

  @Test
  public void visibleViewsFadeOutAfterTheirDelayAndGoneOnesStayGone() {
    AnimationHelper helper = new AnimationHelper();
    View view = new View(RuntimeEnvironment.getApplication());
    View live = new View(RuntimeEnvironment.getApplication());
    View gone = new View(RuntimeEnvironment.getApplication());
    gone.setVisibility(View.GONE);
    helper.hideAfterDelay(view, 300);
    helper.hideAfterDelay(gone, 300);
    helper.hideLiveAfterDelay(live);

    // At 299 ms the view is still visible, and one more millisecond reaches 300, where it must
    // turn INVISIBLE.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
    assertEquals(View.VISIBLE, view.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals(View.INVISIBLE, view.getVisibility());
    assertEquals(View.GONE, gone.getVisibility());
    assertEquals(View.VISIBLE, live.getVisibility());
    // This brings the total to 300 + 4700 = 5000 ms, so the live view's delay must be over 300 ms
    // and at most 5000 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4700));
    assertEquals(View.INVISIBLE, live.getVisibility());
  }
}
