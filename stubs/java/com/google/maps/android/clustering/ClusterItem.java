// Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils), which draws on the
// Google Maps renderer (see com.google.android.gms.maps.GoogleMap, a stand-in too). Plain: each item
// becomes one marker on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
