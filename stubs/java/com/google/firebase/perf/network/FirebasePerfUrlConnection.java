// Stand-in for Firebase Performance Monitoring's URLConnection instrumentation (needs a configured
// FirebaseApp, not available here): hands the connection back unmeasured.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
