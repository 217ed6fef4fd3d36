/*
 * Renders each single camera marker from its thumbnail. One ImageView, set as the icon generator's
 * content, is refilled with the item's bitmap before each marker is made, and the generator turns
 * it into the marker icon. Clusters keep the default rendering.
 */
package cluster_renderer;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

/**
 * Draws each camera's marker as its thumbnail, framed by the icon generator.
 */
public class CamClusterRenderer<T extends CamClusterItem> extends DefaultClusterRenderer<T> {
    public final IconGenerator iconGenerator;
    public final ImageView imageView;

    public CamClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager, IconGenerator iconGenerator) {
        super(context, map, clusterManager);
        this.iconGenerator = iconGenerator;
        this.imageView = new ImageView(context);
        iconGenerator.setContentView(imageView);
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        // The shared ImageView must hold this item's bitmap before makeIcon is called, because the
        // generator draws whatever its content view shows at that moment.
        imageView.setImageBitmap(item.getIcon());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())).title(item.getTitle());
    }
}
