/*
 * Shows a Google map of trending cams, moved with the D-pad. onCreate requests the map
 * asynchronously and reads the "trending" extra. onMapReady stores the map and, once it has
 * loaded, fetches trending cams through Retrofit. Their positions build bounds, and a further
 * map-loaded callback runs setupClusters and then moves the camera to frame them. setupClusters
 * creates a ClusterManager, installs a renderer, and loads each cam's thumbnail with Glide, adding
 * a cluster item when the bitmap, or a 100x100 drawing of the failure drawable, is ready. D-pad
 * keys scroll the map by 100 pixels or zoom it, and are handled only when CamItemUtils.isPresent
 * accepts mapController.
 */
package com.cysatro.earthcamtv.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import browse.CamApiResponse;

import app.camdata.CamData;

import cluster_renderer.CamClusterItem;
import cluster_renderer.CamClusterRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.support.CamItemUtils;
import app.support.ServiceFactory;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

/**
 * Map screen driven by the D-pad; mapController stays null until onMapReady receives the map.
 */
public class MapsActivity extends androidx.fragment.app.FragmentActivity implements OnMapReadyCallback
{

    /**
     * Created anew in each setupClusters call; the image callbacks in loadMarkers add items to
     * whichever manager is current when they run.
     */
    public ClusterManager<CamClusterItem> clusterManager;
    public GoogleMap mapController;
    /**
     * Read from the launching intent's "trending" extra; it is null when the extra is absent.
     */
    public ArrayList<CamData> trendingCams;

    public final boolean isCanceledKey(KeyEvent keyEvent)
    {
        // Tests the FLAG_CANCELED bit alone, so other flags on the event don't change the result.
        return (keyEvent.getFlags() & KeyEvent.FLAG_CANCELED) != 0;
    }

    public final void panLeft()
    {
        // scrollBy takes screen pixels: -100 moves the camera 100 px left, so the map's content
        // slides right. Each of the four pan methods needs mapController to be set.
        CameraUpdate cu = CameraUpdateFactory.scrollBy(-100, 0);
        mapController.moveCamera(cu);
    }

    public final void panRight()
    {
        CameraUpdate cu = CameraUpdateFactory.scrollBy(100, 0);
        mapController.moveCamera(cu);
    }

    public final void panUp()
    {
        CameraUpdate cu = CameraUpdateFactory.scrollBy(0, -100);
        mapController.moveCamera(cu);
    }

    public final void panDown()
    {
        CameraUpdate cu = CameraUpdateFactory.scrollBy(0, 100);
        mapController.moveCamera(cu);
    }

   public void loadTrendingCams() {


       // The request runs asynchronously, and one of the callbacks below runs when it finishes or
       // fails.
       Call<CamApiResponse> trendingCamsApiCall = ServiceFactory.createBrowsingCategoriesApi().getTrendingCams();
       trendingCamsApiCall.enqueue(new Callback<CamApiResponse>() {


           @Override
           public void onFailure(Call<CamApiResponse> call, Throwable t) {
               // String.valueOf turns a null message into the text null, so Log never receives
               // null.
               Log.e("MAINERROR", String.valueOf(t.getMessage()));
           }

           @Override
           public void onResponse(Call<CamApiResponse> call, Response<CamApiResponse> camApiResponse) {

               // A response without a body, such as an HTTP error, is dropped with no log.
               if (camApiResponse.body() != null) {

                   CamApiResponse response = camApiResponse.body();

                   ArrayList<CamItem> camItems = response.getData().getCamItems();

                   LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                   for( CamItem c : camItems){

                       // The coordinates arrive as strings; one that does not parse throws
                       // NumberFormatException and stops the loop.
                       LatLng center = new LatLng(Double.valueOf(c.getLatitude()),Double.valueOf(c.getLongitude()));
                       MarkerOptions markerOptions = new MarkerOptions().position(center).title(c.getTitle()).anchor(0.5f, 0.5f);
                       bounds.include(markerOptions.getPosition());
                   }

                   // An empty list has no bounds to frame; the map keeps what it shows.
                   if (camItems.isEmpty()) return;
                   // 32 is the padding in pixels around the box. build() is reached only with at
                   // least one point, since it throws on an empty builder.
                   CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds.build(), 32);

                   // Clusters and the camera update are applied later through the map-loaded callback, not
                   // inside this network callback.
                   mapController.setOnMapLoadedCallback(() -> showCams(camItems, update));


                   Log.e("MAIN" , response.getMessage());
               }

           }

           private void showCams(ArrayList<CamItem> cams, CameraUpdate update)
           {
               // setupClusters must run first, because it creates the cluster manager the image
               // callbacks add to. The camera then frames the cams while their thumbnails may
               // still be loading.
               setupClusters(cams);
               mapController.moveCamera(update);
           }
       });
   }

    public final void showPreviewMarker() {

        TextView label = new TextView(this);
        label.setText("Sydney");
        label.setTextColor(getResources().getColor(R.color.ectv_categories_color));

        ImageView imageView = new ImageView(this);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the preview bitmap is loaded at full
        // size.
        RequestOptions requestOptions = new RequestOptions().override(Integer.MIN_VALUE);
        // Without a "trending" extra (a start by name) the preview shows the error image.
        RequestBuilder<Bitmap> request = Glide.with(getApplication()).asBitmap().load(CamItemUtils.hasAnyItems(trendingCams) ? trendingCams.get(0).getThumbnail() : null).apply(requestOptions).error(R.drawable.default_background);
        request.into(imageView);

            IconGenerator iconGenerator = new IconGenerator(this);
            iconGenerator.makeIcon();
            // Needs mapController and clusterManager already set, which is why setupClusters
            // builds the manager before calling here.
            CamClusterRenderer renderer = new CamClusterRenderer<>(
                    this, mapController, clusterManager, iconGenerator);
            clusterManager.setRenderer(renderer);

    }

    public final void setupClusters(ArrayList<CamItem> camItems) {
        // Each call replaces the previous manager. The map's idle and marker-click events go to
        // the new one, so clusters are recomputed whenever the camera stops.
        clusterManager = new ClusterManager<>(this, mapController);
        mapController.setOnCameraIdleListener(clusterManager);
        mapController.setOnMarkerClickListener(clusterManager);
        showPreviewMarker();
        loadMarkers(camItems);

    }

    public final void loadMarkers(ArrayList<CamItem> camItems)
    {
        for (CamItem item : camItems) {
            // Parsed before the request, so the callbacks capture fixed lat and lon values, and a
            // bad string throws before any image is requested.
            double lat = Double.parseDouble(item.getLatitude());
            double lon = Double.parseDouble(item.getLongitude());
                // DiskCacheStrategy.ALL keeps both the source and the resized images on disk; when
                // a load fails, app_icon is the error drawable.
                RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(item.getThumbnail()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.app_icon);
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Items arrive as their thumbnails finish, in any order, so the cluster
                        // set fills in over time.
                        CamClusterItem clusterItem = new CamClusterItem(lat, lon, item.getTitle(), item.getCountry(), resource);
                        clusterManager.addItem(clusterItem);
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // The failure drawable, handed in as placeholder, is drawn into a fixed
                        // 100x100 bitmap so that a failed cam still gets a marker.
                        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        placeholder.setBounds(0, 0, 100, 100);
                        placeholder.draw(canvas);
                        CamClusterItem clusterItem = new CamClusterItem(lat, lon, item.getTitle(), item.getCountry(), bitmap);
                        clusterManager.addItem(clusterItem);
                        super.onLoadFailed(placeholder);
                    }
                });

        }

    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored first, since every key handler and pan method uses this field.
        mapController = map;


        // Trending cams are fetched only after the map has finished loading, not as soon as it is
        // ready.
        map.setOnMapLoadedCallback(() -> {
            loadTrendingCams();
        });


        LatLng pyrmont = new LatLng(-34, 151);
        TextView label = new TextView(this);
        label.setText("Sydney");
        label.setTextColor(getResources().getColor(R.color.ectv_categories_color));
        IconGenerator iconGenerator = new IconGenerator(this);
        iconGenerator.setContentView(label);
        iconGenerator.makeIcon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map));
        // getMapAsync delivers the map later through onMapReady.
        supportMapFragment.getMapAsync(this);
        trendingCams = getIntent().getParcelableArrayListExtra("trending");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(CamItemUtils.isPresent(mapController)) {
            // Each handled D-pad key acts once on the down event and returns true. startTracking
            // makes the framework call onKeyLongPress if the key is held down.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    panDown();
                    event.startTracking();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    panUp();
                    event.startTracking();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    panLeft();
                    event.startTracking();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    panRight();
                    event.startTracking();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Centre zooms out on press and back in on release, unless the
                    // release was cancelled.
                    mapController.moveCamera(CameraUpdateFactory.zoomOut());
                    event.startTracking();
                    return true;
            }
        }
        // Any other key, or any key while mapController isn't accepted, goes to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        if (CamItemUtils.isPresent(mapController)) {
            // A held direction key pans one more step and still falls through to the superclass. A
            // held centre key zooms out again and consumes the event.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    panDown();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    panUp();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    panLeft();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    panRight();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    mapController.moveCamera(CameraUpdateFactory.zoomOut());
                    return true;

                default:
                    // Any other long-pressed key shows a short toast.
                    Toast.makeText(this, "LONG", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if(CamItemUtils.isPresent(mapController)) {
            // A long press adds a second zoom-out, but the release zooms back in by only one step.
            if (!isCanceledKey(event) && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                mapController.moveCamera(CameraUpdateFactory.zoomIn());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
