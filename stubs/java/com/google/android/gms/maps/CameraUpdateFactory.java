// Stand-in for Google Maps (com.google.android.gms:play-services-maps): its map is drawn by the
// Google Play services app, which isn't here. A plain map that keeps the camera, markers and
// listeners the app sets; see GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Camera changes on a Web Mercator world of 256 x 2^zoom pixels. */
public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, clampZoom(from.zoom + 1)));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, clampZoom(from.zoom - 1)));
    }

    /** Moves the view by the given pixels (x right, y down). */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((from, w, h) -> {
            double world = 256 * Math.pow(2, from.zoom);
            double lng = from.target.longitude + xPixel * 360 / world;
            double y = mercatorY(from.target.latitude) - yPixel * 2 * Math.PI / world;
            return new CameraPosition(new LatLng(latitude(y), ((lng + 540) % 360) - 180), from.zoom);
        });
    }

    /** Centres the bounds and takes the largest zoom at which they fit the map less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> {
            double ySouth = mercatorY(bounds.southwest.latitude);
            double yNorth = mercatorY(bounds.northeast.latitude);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double zoomX = log2(Math.max(w - 2 * padding, 1) * 360 / (256 * lngSpan));
            double zoomY = log2(Math.max(h - 2 * padding, 1) * 2 * Math.PI / (256 * (yNorth - ySouth)));
            LatLng centre = new LatLng(latitude((ySouth + yNorth) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(centre, clampZoom((float) Math.floor(Math.min(zoomX, zoomY))));
        });
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }
}
