// Stand-in for Firebase Performance Monitoring's URL connection wrapper
// (com.google.firebase:firebase-perf, not served here). Plain: hands the connection back unchanged.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
