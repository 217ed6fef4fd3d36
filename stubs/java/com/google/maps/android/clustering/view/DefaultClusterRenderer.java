// Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), which draws on the
// Google Maps renderer (see com.google.android.gms.maps.GoogleMap, a stand-in too). Plain: each item
// becomes one marker on the map.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /** Subclasses set the marker's look here before it is drawn. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    public void render(T item) {
        MarkerOptions options = new MarkerOptions().position(item.getPosition()).title(item.getTitle());
        onBeforeClusterItemRendered(item, options);
        map.addMarker(options);
    }
}
