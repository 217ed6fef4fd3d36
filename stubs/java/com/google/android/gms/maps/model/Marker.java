// Stand-in for Google Maps (com.google.android.gms:play-services-maps): its map is drawn by the
// Google Play services app, which isn't here. A plain map that keeps the camera, markers and
// listeners the app sets; see GoogleMap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final Bitmap icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon == null ? null : options.icon.bitmap;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The marker's image, or null for the default pin (this stand-in's own accessor). */
    public Bitmap getIcon() {
        return icon;
    }
}
