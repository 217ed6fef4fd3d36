package com.cysatro.earthcamtv.globe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import gov.nasa.worldwind.geom.LookAt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicGlobeActivityTest {

    private static LookAt view(BasicGlobeActivity activity) {
        return activity.globeView.getNavigator().getAsLookAt(activity.globeView.getGlobe(), new LookAt());
    }

    private static void press(BasicGlobeActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void dpadLeftSwipesTheGlobeWhileRightIsLeftToTheSystem() {
        BasicGlobeActivity activity = Robolectric.buildActivity(BasicGlobeActivity.class).setup().get();
        LookAt start = view(activity);

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(start.longitude, view(activity).longitude, 0);
        assertEquals(start.heading, view(activity).heading, 0);

        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        LookAt moved = view(activity);
        // The swipe to the left drags the globe west, so the view moves east, and turns the heading.
        assertTrue(moved.longitude > start.longitude);
        // The one-pointer tilt turns the heading by 180 degrees per view width.
        assertEquals(360 - 100 * 180.0 / activity.globeView.getWidth(), moved.heading, 1e-6);
        assertEquals(start.range, moved.range, 1e-6);
    }

    /** Centre and down each run their own handler; only up raises the zoom and tilt levels. */
    @Test
    public void centreAndDownRunOnlyTheirOwnHandler() {
        BasicGlobeActivity activity = Robolectric.buildActivity(BasicGlobeActivity.class).setup().get();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1f, activity.zoomLevel, 0);
        assertEquals(1f, activity.tiltLevel, 0);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2f, activity.zoomLevel, 0);
    }
}
