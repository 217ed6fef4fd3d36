/*
 * Adapts a camera to the map clustering library. The ClusterItem getters return the stored
 * position, title and, as the snippet, the country, and getIcon supplies the bitmap the renderer
 * draws.
 */
package cluster_renderer;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One camera on the map: its position, title, country (the snippet) and thumbnail.
 */
public class CamClusterItem implements ClusterItem {
    public final LatLng position;
    public final String title;
    public final String country;
    public final Bitmap icon;

    public CamClusterItem(double lat, double lon, String title, String country, Bitmap icon) {
        // The position is built once, so getPosition returns the same object on every call.
        this.position = new LatLng(lat, lon);
        this.title = title;
        this.country = country;
        this.icon = icon;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return country;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
