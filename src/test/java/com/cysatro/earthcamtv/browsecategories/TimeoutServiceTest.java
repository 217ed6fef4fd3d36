/*
 * Runs TimeoutService on the paused main looper and listens for its local "ECTVPlaybackTimeout"
 * broadcast to check the free-time limit. Nothing may arrive through 179 s. At 180 s exactly one
 * broadcast carrying timeout=true must arrive, and the service must then have stopped itself.
 */
package com.cysatro.earthcamtv.browsecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TimeoutServiceTest {

    @Test
    public void freeTimeEndsAfterThreeMinutesWithTheTimeoutBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        // The receiver is registered before the service starts, so the single broadcast cannot be
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ECTVPlaybackTimeout"));

        ServiceController<TimeoutService> controller =
                Robolectric.buildService(TimeoutService.class).create().startCommand(0, 1);

        // Advancing the clock to one second short of 180 s checks the boundary from below; the
        // next second crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("timeout", false));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
