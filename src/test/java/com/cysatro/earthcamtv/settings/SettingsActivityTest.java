package com.cysatro.earthcamtv.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import java.io.IOException;

import app.prefs.AppSettings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingsActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    @Before
    public void spotifyOnThisMachine() {
        // no Spotify account here: its API is pointed at a closed local port
        RuntimeEnvironment.getApplication().getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:9/").commit();
    }

    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 8000);
    }

    /** Opens Settings, then the Display panel, and returns the Temperature row's spinner. */
    private static Spinner temperatureSpinner() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_settings_buttons);
        layOut(grid);
        grid.getChildAt(0).performClick();
        RecyclerView panel = activity.findViewById(R.id.rv_settings);
        layOut(panel);
        // Display rows: Hide All, Camera Alerts, Camera Name, Location, Local Camera Time, Time,
        // Local Camera Weather, Temperature
        View row = panel.getChildAt(7);
        row.performClick();
        return row.findViewById(R.id.settings_spinner);
    }

    @Test
    public void temperatureChosenInItsPanelIsStoredAndShownAfterARestart() {
        Spinner spinner = temperatureSpinner();
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u00b0C", new AppSettings(RuntimeEnvironment.getApplication()).getTemperatureUnit());

        assertEquals("\u00b0C", temperatureSpinner().getSelectedItem().toString());
    }
}
