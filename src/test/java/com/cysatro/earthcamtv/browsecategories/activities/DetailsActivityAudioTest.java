/*
 * Checks that DetailsActivity controls its soundtrack through AudioService. Given a radioUrl
 * extra, it must start the service with that URL under inputExtraKey and stop the service on
 * pause. On resume it must start the service again when the service is no longer listed as running
 * in the foreground. The ActivityManager's running-service list is set by hand, because
 * MainActivity.isServiceForeground decides from that list. The camera API server runs for the
 * whole class.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.cysatro.earthcamtv.utilities.audio.AudioService;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.camapi.CameraApiServer;

/** The details page starts the soundtrack it is given, stops it when left for another screen and
 * starts it again on return. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityAudioTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // The API URL is the base minus its trailing slash.
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    @AfterClass
    public static void stopApi() {
        CameraApiServer.stop();
    }

    @Test
    public void startsTheSoundtrackStopsItWhenLeftAndRestartsItOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:1/streams/pop.m3u8";
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("radioUrl", url)).setup();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioService.class.getName(), started.getComponent().getClassName());
        // The soundtrack URL travels as the inputExtraKey extra.
        assertEquals(url, started.getStringExtra(AudioService.inputExtraKey));

        // the system lists the service in the foreground once it has called startForeground
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Listing the service as foreground makes isServiceForeground return true, the state the
        // page sees while the soundtrack plays.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AudioService.class);
        running.foreground = true;
        shadowOf(manager).setServices(Collections.singletonList(running));
        assertTrue(MainActivity.isServiceForeground(app, AudioService.class));

        // Pausing, as when another screen opens over the page, must stop the service.
        details.pause();
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // back on the page with the service gone, it starts the soundtrack again
        shadowOf(manager).setServices(Collections.emptyList());
        // On resume the page finds no foreground service in the empty list and starts the service
        // again with the same URL.
        details.resume();
        assertEquals(url, shadowOf(app).getNextStartedService().getStringExtra(AudioService.inputExtraKey));
    }

    @Test
    public void aRecreatedPageStartsItsSoundtrackAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:1/streams/pop.m3u8";
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("radioUrl", url)).setup();
        // Clears the start recorded during setup, so the next started service can only come from
        // the recreated activity.
        shadowOf(app).clearStartedServices();
        // recreate destroys and rebuilds the activity, and the new instance must start the
        // soundtrack again from its intent.
        details.recreate();
        assertEquals(url, shadowOf(app).getNextStartedService().getStringExtra(AudioService.inputExtraKey));
    }
}
