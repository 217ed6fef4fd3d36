// Stand-in for Google Maps (com.google.android.gms:play-services-maps): its map is drawn by the
// Google Play services app, which isn't here. A plain map that keeps the camera, markers and
// listeners the app sets; see GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera, applied by GoogleMap.moveCamera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
