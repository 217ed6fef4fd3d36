/*
 * Exercises MapsActivity on a 960x540 dp screen against one local CameraApiServer shared by the
 * whole class. Tests check that trending cameras become thumbnail markers, that the map camera is
 * framed inside their bounds, that D-pad keys pan and zoom, and what happens without extras or
 * with an empty list. mapController is null until the map is ready, so every wait condition checks
 * it before reading markers. idleUntil drives the main looper while the async loads finish.
 */
package com.cysatro.earthcamtv.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.camdata.CamData;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class MapsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Only camapi.baseUrl is set, and it is cleared after the class so later test classes
        // don't inherit this server's address.
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
        System.clearProperty("camapi.baseUrl");
    }

    /**
     * Polls at most 200 rounds of 25 ms, about 5 seconds, idling the main looper each round; on
     * timeout it simply returns.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trendingCamerasBecomeMarkersFramedByTheCameraAndTheDpadMovesIt() throws Exception {
        // The extra carries one CamData holding only a thumbnail URL, yet four markers are
        // expected, so the markers come from the loaded camera list, not from this entry alone.
        CamData given = new CamData();
        given.setThumbnail(System.getProperty("camapi.baseUrl") + "img/1001.png");
        ArrayList<CamData> trending = new ArrayList<>();
        trending.add(given);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putParcelableArrayListExtra("trending", trending);
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();

        // The stand-in API has four trending cameras; each gets one thumbnail marker.
        idleUntil(() -> activity.mapController != null && activity.mapController.getMarkers().size() == 4);
        assertEquals(4, activity.mapController.getMarkers().size());
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (Marker marker : activity.mapController.getMarkers()) {
            assertNotNull(marker.getIcon());
            bounds.include(marker.getPosition());
        }
        // The framing camera's target must fall inside the bounds built from every marker
        // position.
        CameraPosition framed = activity.mapController.getCameraPosition();
        assertTrue(bounds.build().contains(framed.target));

        // Left pans west: longitude must drop while latitude stays the same within 1e-9.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        LatLng panned = activity.mapController.getCameraPosition().target;
        assertTrue(panned.longitude < framed.target.longitude);
        assertEquals(framed.target.latitude, panned.latitude, 1e-9);

        KeyEvent center = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // Holding center zooms out exactly one level and releasing it restores the framed zoom;
        // both checks use a delta of 0.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, center);
        assertEquals(framed.zoom - 1, activity.mapController.getCameraPosition().zoom, 0);
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.changeAction(center, KeyEvent.ACTION_UP));
        assertEquals(framed.zoom, activity.mapController.getCameraPosition().zoom, 0);
    }

    @Test
    public void startedByNameWithoutTrendingExtraStillShowsTheLoadedCameras() throws Exception {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();

        idleUntil(() -> activity.mapController != null && activity.mapController.getMarkers().size() == 4);
        assertEquals(4, activity.mapController.getMarkers().size());
    }

    /** An empty trending list leaves the map without markers, and the screen open. */
    @Test
    public void anEmptyTrendingListShowsNoMarkers() throws Exception {
        // Port 0 lets the OS pick a free port. Every path answers with a success body holding an
        // empty camItems list, and the counter records that a response went out.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger answered = new AtomicInteger();
        empty.createContext("/", ex -> {
            byte[] body = "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"camItems\":[]}}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            answered.incrementAndGet();
        });
        empty.start();
        // The shared server's URL is saved and put back in finally so the other tests in this
        // class still reach it.
        String standIn = System.getProperty("camapi.baseUrl");
        System.setProperty("camapi.baseUrl", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
            idleUntil(() -> answered.get() > 0);
            // answered counts responses sent, not parsed. The extra sleep and idle give the client
            // time to post its result to the main thread before the markers are checked.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.mapController.getMarkers().isEmpty());
            assertFalse(activity.isFinishing());
        } finally {
            System.setProperty("camapi.baseUrl", standIn);
            empty.stop(0);
        }
    }
}
