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

import com.bumptech.glide.h_2;
import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import f2.j_2;

import og.s_2;

import app.support.CamItemUtils;
import app.support.ServiceFactory;

import v2.f_2;

import w2.g_2;

import x2.b_2;

import java.util.ArrayList;

/**
 * Map screen driven by the D-pad; mapController stays null until j0 receives the map.
 */
public class MapsActivity extends androidx.fragment.app.e_2 implements y7.e_2
{

    public sc.c_2<CamClusterItem> clusterManager;
    public y7.c_2 mapController;
    public ArrayList<CamData> trendingCams;

    public final boolean isCanceledKey(KeyEvent keyEvent)
    {
        // FLAG_CANCELED marks a key press the system cancelled; onKeyUp ignores those, so no
        // release action runs.
        return (keyEvent.getFlags() & KeyEvent.FLAG_CANCELED) != 0;
    }

    public final void panLeft()
    {
        // The four pan methods differ only in their offset: 100 along one axis, negative for left
        // and up.
        y7.a_2 cu = y7.b_2.b(-100, 0);
        mapController.d(cu);
    }

    public final void panRight()
    {
        y7.a_2 cu = y7.b_2.b(100, 0);
        mapController.d(cu);
    }

    public final void panUp()
    {
        y7.a_2 cu = y7.b_2.b(0, -100);
        mapController.d(cu);
    }

    public final void panDown()
    {
        y7.a_2 cu = y7.b_2.b(0, 100);
        mapController.d(cu);
    }

    private void refreshCams() {
        loadTrendingCams();
    }

   public void loadTrendingCams() {


       og.b_2<CamApiResponse> trendingCamsApiCall = ServiceFactory.createTrackedCategoriesApi().getTrendingCams();
       trendingCamsApiCall.V(new og.d_2<CamApiResponse>() {


           @Override
           public void a(og.b_2<CamApiResponse> call, Throwable t) {
               // Failures are only logged, and the map keeps whatever clusters it already has.
               Log.e("MAINERROR", String.valueOf(t.getMessage()));
           }

           @Override
           public void b(og.b_2<CamApiResponse> call, s_2<CamApiResponse> camApiResponse) {

               // A response with a null body draws nothing.
               if (camApiResponse.a() != null) {

                   CamApiResponse response = camApiResponse.a();

                   ArrayList<CamItem> camItems = response.getData().getCamItems();

                   LatLngBounds.a_2 bounds = new LatLngBounds.a_2();
                   for( CamItem c : camItems){

                       // Double.valueOf throws on a null or non-numeric coordinate, which stops
                       // the whole batch before any marker is shown.
                       LatLng center = new LatLng(Double.valueOf(c.getLatitude()),Double.valueOf(c.getLongitude()));
                       a8.d_2 markerOptions = new a8.d_2().J(center).L(c.getTitle()).c(0.5f, 0.5f);
                       // bounds grows to include every cam position, so the final camera update
                       // frames all of them.
                       bounds.b(markerOptions.z());
                   }

                   y7.a_2 update = y7.b_2.a(bounds.a(), 32);

                   // Clusters and the camera update are applied later through mapController.i, not
                   // inside this network callback.
                   mapController.i(() -> showCams(camItems, update));


                   Log.e("MAIN" , response.getMessage());
               }

           }

           private void showCams(ArrayList<CamItem> cams, y7.a_2 update)
           {
               setupClusters(cams);
               mapController.d(update);
           }
       });
   }

    public final void showPreviewMarker() {

        TextView iconGenerator = new TextView(this);
        iconGenerator.setText("Sydney");
        iconGenerator.setTextColor(getResources().getColor(R.color.ectv_categories_color));

        ImageView imageView = new ImageView(this);
        v2.f_2 requestOptions = new f_2().g0(Integer.MIN_VALUE);
        // Requires the "trending" extra to be a non-empty list; a missing or empty list throws
        // here.
        h_2<Bitmap> request = com.bumptech.glide.b_2.t(getApplication()).j().K0(trendingCams.get(0).getThumbnail()).d(requestOptions).m(R.drawable.default_background);
        request.H0(imageView);

            zc.b_2 iconGenerator2 = new zc.b_2(this);
            iconGenerator2.c();
            // Must run after setupClusters has created the new clusterManager, since the renderer
            // is bound to it.
            CamClusterRenderer renderer = new CamClusterRenderer<>(
                    this, mapController, clusterManager, iconGenerator2);
            clusterManager.j(renderer);

    }

    public final void setupClusters(ArrayList<CamItem> camItems) {
        // A fresh manager is built on every refresh, and the previous manager's items are not
        // carried over.
        clusterManager = new sc.c_2<>(this, mapController);
        mapController.f(clusterManager);
        mapController.j(clusterManager);
        // The renderer is set before loadMarkers, so every item added is drawn with it.
        showPreviewMarker();
        loadMarkers(camItems);

    }

    public final void loadMarkers(ArrayList<CamItem> camItems)
    {
        for (CamItem item : camItems) {
            double lat = Double.parseDouble(item.getLatitude());
            double lon = Double.parseDouble(item.getLongitude());
                // Thumbnails load asynchronously, so items reach clusterManager in completion
                // order, not list order.
                h_2<Bitmap> request = com.bumptech.glide.b_2.v(this).j().K0(item.getThumbnail()).d(new f_2().k(j_2.a)).m(R.drawable.app_icon);
                request.E0(new g_2<Bitmap>() {
                    @Override
                    public void h(Bitmap resource, b_2<? super Bitmap> transition) {
                        CamClusterItem offsetItem = new CamClusterItem(lat, lon, item.getTitle(), item.getCountry(), resource);
                        clusterManager.b(offsetItem);
                    }

                    @Override
                    public void c(Drawable placeholder) {
                        // The placeholder is drawn into a 100 by 100 bitmap so the cam still gets
                        // a marker icon.
                        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        placeholder.setBounds(0, 0, 100, 100);
                        placeholder.draw(canvas);
                        CamClusterItem offsetItem = new CamClusterItem(lat, lon, item.getTitle(), item.getCountry(), bitmap);
                        clusterManager.b(offsetItem);
                        super.c(placeholder);
                    }
                });

        }

    }

    @Override
    public void j0(y7.c_2 map) {
        mapController = map;


        map.i(() -> {
            refreshCams();
        });


        LatLng pyrmont = new LatLng(-34, 151);
        TextView iconGenerator = new TextView(this);
        iconGenerator.setText("Sydney");
        iconGenerator.setTextColor(getResources().getColor(R.color.ectv_categories_color));
        zc.b_2 iconGenerator2 = new zc.b_2(this);
        iconGenerator2.g(iconGenerator);
        iconGenerator2.c();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().i0(R.id.google_map));
        supportMapFragment.y0(this);
        trendingCams = getIntent().getParcelableArrayListExtra("trending");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(CamItemUtils.isPresent(mapController)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    panDown();
                    // startTracking lets a held key reach onKeyLongPress.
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
                    // Centre applies y7.b_2.d() on press and y7.b_2.c() on release, unless the
                    // release was cancelled.
                    mapController.d(y7.b_2.d());
                    event.startTracking();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        if (CamItemUtils.isPresent(mapController)) {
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
                    mapController.d(y7.b_2.d());
                    return true;

                default:
                    Toast.makeText(this, "LONG", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Direction keys pan once more on a long press and still return super's result.
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if(CamItemUtils.isPresent(mapController)) {
            if (!isCanceledKey(event) && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                mapController.d(y7.b_2.c());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
