/*
 * Checks BrowseErrorActivity's timed sequence: on creation it shows a loading fragment. After 3000
 * ms of looper time it removes that fragment and shows an error fragment whose Dismiss button
 * finishes the activity. A second test leaves activities before the delay ends. It checks that the
 * delayed switch still runs without failing on one sent to the background and one already
 * destroyed.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.cysatro.earthcamtv.androie.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseErrorActivityTest {

    @Test
    public void showsItsSpinnerThenTheErrorPageWhoseButtonCloses() {
        BrowseErrorActivity activity = Robolectric.buildActivity(BrowseErrorActivity.class).setup().get();
        // Right after setup only the spinner is showing.
        assertTrue(activity.loadingFragment.isAdded());

        // Idling exactly 3000 ms runs the delayed switch to the error page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertFalse(activity.loadingFragment.isAdded());
        TextView message = activity.errorFragment.getView().findViewById(androidx.leanback.R.id.message);
        assertEquals(activity.getString(R.string.error_fragment), message.getText().toString());
        Button button = activity.errorFragment.getView().findViewById(androidx.leanback.R.id.button);
        assertEquals("Dismiss", button.getText().toString());
        button.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Left within its 3 seconds: sent to the background (state saved) or closed with back. */
    @Test
    public void leftBeforeItsErrorShows() {
        ActivityController<BrowseErrorActivity> home = Robolectric.buildActivity(BrowseErrorActivity.class).setup();
        // This activity goes to the background with its state saved, so its delayed switch fires
        // after onSaveInstanceState, when an ordinary fragment commit is not allowed.
        home.pause().stop().saveInstanceState(new Bundle());
        ActivityController<BrowseErrorActivity> back = Robolectric.buildActivity(BrowseErrorActivity.class).setup();
        // The second activity is closed with back and destroyed before its delay ends.
        back.get().onBackPressed();
        back.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Once brought back, the first activity must no longer hold the spinner.
        home.start().resume();
        assertFalse(home.get().loadingFragment.isAdded());
    }
}
