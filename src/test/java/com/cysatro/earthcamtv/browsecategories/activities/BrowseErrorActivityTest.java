package com.cysatro.earthcamtv.browsecategories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.cysatro.earthcamtv.androie.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseErrorActivityTest {

    @Test
    public void showsItsSpinnerThenTheErrorPageWhoseButtonCloses() {
        BrowseErrorActivity activity = Robolectric.buildActivity(BrowseErrorActivity.class).setup().get();
        assertTrue(activity.loadingFragment.isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertFalse(activity.loadingFragment.isAdded());
        TextView message = activity.browseFragment.getView().findViewById(androidx.leanback.R.id.message);
        assertEquals(activity.getString(R.string.error_fragment), message.getText().toString());
        Button button = activity.browseFragment.getView().findViewById(androidx.leanback.R.id.button);
        assertEquals("Dismiss", button.getText().toString());
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
