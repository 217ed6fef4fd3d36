// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here; its
// reports go to Google's servers). Plain: keys and log lines go to logcat only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Crashlytics", String.valueOf(message));
    }

    public void setCustomKey(String key, String value) {
        Log.d("Crashlytics", key + " = " + value);
    }
}
