package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash-report breadcrumbs: plain log lines and keyed values, handed to Crashlytics.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void log(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + message);
    }

    public void logTag(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
