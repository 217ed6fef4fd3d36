/*
 * Runs QuickGuideActivity with App as the application against a local CameraApiServer. A
 * successful load fills the guide list, and Get Started opens MainActivity with CLEAR_TOP. A
 * failed load shows a fixed toast. The server runs once per class; the failure test stops it and
 * restarts it in finally so the class teardown still has a server to stop.
 */
package com.cysatro.earthcamtv.quickguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.mainmvp.MainActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QuickGuideActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    @Test
    public void guideFromTheStandInIsListedAndGetStartedGoesHome() throws InterruptedException {
        QuickGuideActivity activity = Robolectric.buildActivity(QuickGuideActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.quick_guide_rv);
        // The adapter is set only after the guide arrives, so this polls up to 100 times at 50 ms,
        // about 5 seconds, idling the main looper between tries.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The RecyclerView is not laid out on its own here, so it is measured and laid out
        // explicitly; without this getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 720);
        // the stand-in's guide has four entries; an unpaid user's list shows all but the last
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.qg_title)).getText().toString());

        View getStarted = activity.findViewById(R.id.get_started_btn);
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        getStarted.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking with CLEAR_TOP checks that this flag is set whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aFailedLoadShowsTheNotAvailableToast() throws Exception {
        CameraApiServer.stop();
        try {
            Robolectric.buildActivity(QuickGuideActivity.class).setup();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Quick Guide not available right now", ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is restarted even if the assertion fails, because the rest of the class
            // and its @AfterClass expect it running.
            startServer();
        }
    }
}
