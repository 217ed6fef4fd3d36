// Stand-in for Google Maps (com.google.android.gms:play-services-maps): its map is drawn by the
// Google Play services app, which isn't here. A plain map that keeps the camera, markers and
// listeners the app sets; see GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext()) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (map != null) {
                    map.draw(canvas, getWidth(), getHeight());
                }
            }
        };
    }

    /** Hands the map over on the main thread, as the real fragment does once the map is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
