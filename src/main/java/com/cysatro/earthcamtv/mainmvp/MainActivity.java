/*
 * Shows the home playlist as a vertical list of focusable text rows, together with the chosen
 * camera's title, location and weather. The injected presenter is attached in onCreate and then
 * drives the screen through the CamListView methods below, and clicks and D-pad keys go back to
 * it. The items list is the shared state: showItems builds the rows of itemsView from it in the
 * same order, so child i belongs to items.get(i). Marker entries stand in for actions:
 * EmptyCamItem opens the remote guide, and NamedCamItem opens the browse screen with every real
 * camera.
 */
package com.cysatro.earthcamtv.mainmvp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.BrowseActivity;
import com.cysatro.earthcamtv.browsecategories.fragments.YouTubePlayerActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.cysatro.earthcamtv.faq.FAQActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.WeatherData;
import app.camdata.CamData;
import app.camdata.EmptyCamItem;
import app.camdata.NamedCamItem;
import app.camlist.CamListPresenter;
import app.camlist.CamListView;
import app.main.AppConfig;
import app.prefs.AppSettings;
import app.support.CamItemUtils;
import okhttp3.Request;
import viewmodel.CamListViewModel;

/**
 * The launcher: the featured/trending playlist of the home screen. Its presenter drives it through
 * CamListView; D-pad right/left moves to the next/previous camera.
 */
public class MainActivity extends FragmentActivity implements CamListView {
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public static final int BROWSE_REQUEST = 334;
    /** True when the last move was forward (read by the presenter's advanceByDirection). */
    public static boolean movedForward;

    public CamListPresenter presenter;
    public CamListViewModel camListViewModel;
    public AppConfig appConfig;
    public List<Object> items = new ArrayList<>();
    public List<CamData> cameraList = new ArrayList<>();
    public TextView titleView;
    public TextView locationView;
    public TextView weatherView;
    public View progressView;
    public LinearLayout itemsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((App) getApplication()).getComponent().inject(this);
        // The presenter field is filled by the injection above, so attaching has to come after it.
        presenter.attachView(this);
        AppSettings settings = new AppSettings(this);
        // The filters are set before refreshConfig, so the refresh sees the saved settings.
        presenter.setFilterFlags(settings.isFeatured(), settings.isWatchlist(), settings.isTrending());
        presenter.refreshConfig();
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes such as rotation.
        camListViewModel = new ViewModelProvider(this).get(CamListViewModel.class);
        presenter.setPlayerState(camListViewModel, false);
    }

    @Override
    public void initViews() {
        // Looks up the views the other callbacks write to. This must run before showItems,
        // setLoading or the detail methods, which use these fields without null checks.
        titleView = findViewById(R.id.main_title);
        locationView = findViewById(R.id.main_location);
        weatherView = findViewById(R.id.main_weather);
        progressView = findViewById(R.id.main_progress);
        itemsView = findViewById(R.id.main_items);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Right and left are consumed here and turned into presenter moves; every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            presenter.nextItem();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            presenter.previousItem();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showItems(List<Object> items) {
        // The list is replaced first so that click handlers and showSelectedItem index the new
        // items. The rows are then rebuilt from scratch, one per item, in list order.
        this.items = items;
        itemsView.removeAllViews();
        for (Object item : items) {
            TextView row = new TextView(this);
            row.setText(labelOf(item));
            row.setBackgroundResource(R.drawable.home_row_background);
            row.setFocusable(true);
            // Each listener captures its own item, so a click reports the object rather than a
            // position.
            row.setOnClickListener(v -> onItemClick(item));
            itemsView.addView(row);
        }
    }

    /**
     * Marker types are checked first so they get fixed labels. An item that is none of the listed
     * types is cast to CamItem, and any other type would throw ClassCastException.
     */
    private String labelOf(Object item) {
        if (item instanceof EmptyCamItem) {
            return getString(R.string.remote_control_lbl);
        } else if (item instanceof NamedCamItem) {
            return getString(R.string.category_title);
        } else if (item instanceof CamData) {
            return ((CamData) item).getTitle();
        }
        return ((CamItem) item).getTitle();
    }

    /**
     * Three paths: the remote-guide marker opens FAQActivity on its remote guide section, the
     * category marker opens the browse screen, and any other item is selected in the presenter.
     */
    private void onItemClick(Object item) {
        if (item instanceof EmptyCamItem) {
            Intent intent = new Intent(this, FAQActivity.class);
            intent.putExtra("informationSettingsKey", "remoteGuide");
            startActivity(intent);
        } else if (item instanceof NamedCamItem) {
            ArrayList<CamItem> cams = new ArrayList<>();
            for (Object entry : items) {
                // Collects only real camera data and leaves out marker entries even when they are
                // CamData. For example, items [EmptyCamItem, A, NamedCamItem, B] give [A, B].
                if (entry instanceof CamData && !(entry instanceof EmptyCamItem) && !(entry instanceof NamedCamItem)) {
                    cams.add(CamItemUtils.toCamItemWithFlag((CamData) entry, true));
                }
            }
            Intent intent = new Intent(this, BrowseActivity.class);
            intent.putParcelableArrayListExtra("listOfSerialTrendingCams", cams);
            if (appConfig != null) {
                // The config's soundtracks go on with the screens to Settings.
                intent.putParcelableArrayListExtra("soundtracks", appConfig.radio);
            }
            BrowseActivity.startBrowseForResult(this, intent);
        } else {
            // The presenter's index is one less than the position in items. For items [marker, A,
            // B], clicking B gives indexOf 2 and index 1. indexOf uses equals and returns the
            // first match, so a duplicate selects its first copy.
            presenter.setSelectedIndex(items.indexOf(item) - 1);
            presenter.selectItem(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful browse result that names a camera id is handled; a cancelled result,
        // or one without the extra, is ignored.
        if (requestCode == BROWSE_REQUEST && resultCode == RESULT_OK && data != null
                && data.getStringExtra("featuredtrendingidcam") != null) {
            // The playlist is observed already: select the camera in the rows it shows.
            String camId = data.getStringExtra("featuredtrendingidcam");
            // Every item with that id is clicked. An item whose getItemId is null never matches,
            // because equals is called on the non-null id.
            for (Object item : items) {
                if (item instanceof CamData && camId.equals(((CamData) item).getItemId())) {
                    onItemClick(item);
                }
            }
        }
    }

    @Override
    public void showSelectedItem(Object item) {
        // Matches by identity, not by equals, so only the same object is marked and focused.
        // Pairing child i with items.get(i) holds only while the children were built by showItems
        // from this list.
        for (int i = 0; i < itemsView.getChildCount(); i++) {
            itemsView.getChildAt(i).setSelected(items.get(i) == item);
            if (items.get(i) == item) {
                itemsView.getChildAt(i).requestFocus();
            }
        }
    }

    @Override
    public void showCamItem(CamItem camItem) {
        titleView.setText(camItem.getTitle());
        // For example, city "Paris", a null state and "France" give "Paris, France".
        locationView.setText(join(camItem.getCity(), camItem.getState(), camItem.getCountry()));
        // A CamItem carries no weather, so the line is cleared; showCameraDetails fills it.
        weatherView.setText("");
    }

    @Override
    public void showCameraInfo(CamData camData) {
        // Behaves like showCameraDetails with no weather, which leaves the weather line empty.
        showCameraDetails(camData, null);
    }

    @Override
    public void showCameraDetails(CamData camData, WeatherData weatherData) {
        showSelectedItem(camData);
        titleView.setText(camData.getTitle());
        locationView.setText(join(camData.getCity(), camData.getState(), camData.getCountry()));
        weatherView.setText(weatherText(weatherData));
    }

    private String weatherText(WeatherData weather) {
        // Returns empty text when there is no weather or no temperature.
        if (weather == null || weather.getTemperature() == null) {
            return "";
        }
        // Uses Celsius when the saved unit ends in "C", otherwise Fahrenheit. For example, 21 with
        // the conditions "Cloudy" gives "21°C Cloudy", and with no observation just "21°C".
        boolean celsius = new AppSettings(this).getTemperatureUnit().endsWith("C");
        String temperature = celsius ? weather.getTemperature().getCelsius() + "\u00b0C"
                : weather.getTemperature().getFahrenheit() + "\u00b0F";
        return weather.getObservation() == null ? temperature
                : temperature + " " + weather.getObservation().getConditions();
    }

    /**
     * Skips null and empty parts and puts ", " only between the parts kept; all empty parts give
     * "".
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        return text.toString();
    }

    @Override
    public void playCamera(CamData camData, WeatherData weatherData) {
        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        intent.putExtra("Details", camData);
        // The player gets the camera in two forms: the raw CamData as "Details", and a CamItem
        // made from that same single item as "Camera".
        intent.putExtra("Camera", CamItemUtils.toCamItems(Collections.singletonList(camData)).get(0));
        intent.putExtra("weather", weatherData);
        startActivity(intent);
    }

    @Override
    public void showCameraList(List<CamData> camList) {
        cameraList = camList;
    }

    @Override
    public void showConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no space in the layout.
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void showThrowable(Throwable throwable) {
        hideProgress();
        // getMessage can return null, and String.valueOf turns that into the text "null" instead
        // of failing.
        showMessage(String.valueOf(throwable.getMessage()));
    }

    @Override
    public void showRequestError(Request request, Throwable e) {
        hideProgress();
        // A camera request answered without data comes with no throwable.
        showMessage(request.url() + ": " + (e != null ? e.getMessage() : "no data"));
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setAllAccessEntitled(boolean entitled) {
    }

    @Override
    public void setButtonsEnabled(boolean productAvailable, boolean canSubscribe) {
    }

    @Override
    public void setPlatinumEntitled(boolean entitled) {
    }

    /** True when the given service runs in the foreground. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceForeground(Context context, Class<?> serviceClass) {
        // getRunningServices is deprecated and on newer platform versions lists only the caller's
        // own services. The first entry with the class name decides, and no match gives false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }

    /**
     * Builds an HLS source whose HTTP requests for the playlist and its segments carry the given
     * user agent.
     */
    public static HlsMediaSource createHlsSource(Uri uri, String userAgent) {
        return new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent(userAgent))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
