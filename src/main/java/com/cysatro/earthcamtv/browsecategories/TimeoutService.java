/*
 * Runs a one-shot playback timeout. Each start posts a 180000 ms (3-minute) delayed task on a
 * main-thread Handler. When the task runs, notifyTimeout sends the local broadcast
 * "ECTVPlaybackTimeout" with timeout=true and stops the service. A repeat start adds another timer
 * without cancelling the earlier one, so the earliest timer fires and the resulting onDestroy
 * drops the rest. Companion.start is the entry point from an Activity.
 */
package com.cysatro.earthcamtv.browsecategories;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutService extends Service {

    public static final Companion companion = new Companion();
    public static final String CONTENT_TEXT_EXTRA = "contentText";
    public static final String INPUT_EXTRA = "inputExtra";
    /**
     * Bound to the main looper, so the timeout task and its broadcast run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Broadcasts the playback timeout and stops the service.
    public static final void notifyTimeout(TimeoutService service) {
        Intent intent = new Intent("ECTVPlaybackTimeout");
        intent.putExtra("timeout", true);

        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        service.stopSelf();
    }

    // A stopped service's callbacks would time out the next session early.
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 180000 ms = 3 minutes from this start request.
        this.handler.postDelayed(() -> notifyTimeout(this), 180000L);

        // START_STICKY, so the system may recreate the service after killing it.
        return START_STICKY;
    }

    public static final class Companion {

        public Companion() {
        }

        public final void start(Activity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // startService delivers to onStartCommand, which arms the timer.
            context.startService(new Intent(context, TimeoutService.class));
        }
    }
}
