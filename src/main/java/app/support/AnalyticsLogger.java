/*
 * Static helpers that record screens and user choices. Screen calls go through setCurrentScreen.
 * Most events go through the private log, which builds a Bundle with one key and value and sends
 * it under the event name. logAudioEvent builds its own three-entry Bundle. Every call fetches the
 * FirebaseAnalytics instance from the given context.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events: screens shown and what the user chose, sent through Firebase
 * Analytics.
 */
public final class AnalyticsLogger {

    /**
     * A null screen class lets Firebase use the activity's class name.
     */
    public static void trackScreen(Activity activity, String screen) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screen, null);
    }

    public static void trackScreenWithClass(Activity activity, String screen, String screenClass) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screen, screenClass);
    }

    /** An upgrade button: the pass clicked, then the store's buy screen. */
    public static void logUpgradeClick(Activity activity, String item, String store) {
        // The key is the pass itself and the value is always "clicked". Each pass therefore shows
        // up as its own parameter of upgrade_clicked. The store is then recorded as the current
        // screen, with the item as its class.
        log(activity, "upgrade_clicked", item, "clicked");
        trackScreenWithClass(activity, store, item);
    }

    public static void logMainSettings(Context context, String panel) {
        log(context, "main_settings", "panel", panel);
    }

    /**
     * The argument order is value first, then setting, which is the reverse of the key and value
     * order in the Bundle.
     */
    public static void logKeyValueEvent(Context context, String value, String setting) {
        log(context, "setting_switched", setting, value);
    }

    public static void logKeyValue(Context context, String value, String setting) {
        log(context, "setting_chosen", setting, value);
    }

    /** A music or camera-audio change; the track (or music mood) goes with it. */
    public static void logAudioEvent(Context context, String setting, String value, String track) {
        Bundle bundle = new Bundle();
        bundle.putString("setting", setting);
        bundle.putString("value", value);
        bundle.putString("track", track);
        FirebaseAnalytics.getInstance(context).logEvent("audio_event", bundle);
    }

    public static void logVolumeMixer(Context context, int mixer) {
        // The level goes as a string; for example, 5 is sent as "5".
        log(context, "volume_mixer", "level", String.valueOf(mixer));
    }

    private static void log(Context context, String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
