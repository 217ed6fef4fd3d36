// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here; it
// needs Google Play services and sends events to Google). Plain: events go to logcat only.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", name + " " + params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d("Analytics", "screen " + screenName + " (" + screenClassOverride + ")");
    }
}
