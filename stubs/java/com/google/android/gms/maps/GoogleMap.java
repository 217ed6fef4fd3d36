// Stand-in for Google Maps (com.google.android.gms:play-services-maps): its map is drawn by the
// Google Play services app, which isn't here. A plain map that keeps the camera, markers and
// listeners the app sets; see GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final SupportMapFragment fragment;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    /** Applies the change at once (the map's size comes from the fragment's view); the idle listener follows. */
    public void moveCamera(CameraUpdate update) {
        View view = fragment.getView();
        camera = update.change.apply(camera, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
        redraw();
        main.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    private void redraw() {
        if (fragment.getView() != null) {
            fragment.getView().invalidate();
        }
    }

    /** A plain map: sea, and each marker's image (or a dot) with its title where the camera puts it. */
    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFF9CC3E6);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20);
        double world = 256 * Math.pow(2, camera.zoom);
        for (Marker marker : markers) {
            double dx = (marker.getPosition().longitude - camera.target.longitude) / 360;
            float x = (float) (width / 2.0 + ((dx + 1.5) % 1 - 0.5) * world);
            float y = (float) (height / 2.0 + (CameraUpdateFactory.mercatorY(camera.target.latitude)
                    - CameraUpdateFactory.mercatorY(marker.getPosition().latitude)) * world / (2 * Math.PI));
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon(), x - marker.getIcon().getWidth() / 2f, y - marker.getIcon().getHeight() / 2f, paint);
            } else {
                paint.setColor(0xFFD32F2F);
                canvas.drawCircle(x, y, 12, paint);
            }
            if (marker.getTitle() != null) {
                paint.setColor(0xFF000000);
                canvas.drawText(marker.getTitle(), x, y + 40, paint);
            }
        }
    }

    /** The markers drawn so far (this stand-in's own view of the map). */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Nothing is left to draw here, so the map counts as loaded as soon as the callback is set. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        main.post(callback::onMapLoaded);
    }
}
