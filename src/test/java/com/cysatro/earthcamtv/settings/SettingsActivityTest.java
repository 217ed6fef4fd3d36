/*
 * Drives SettingsActivity with App as the application against a local CameraApiServer. The tests
 * cover panels opened from the main grid, values stored in AppSettings and read back, AudioService
 * starts and PING broadcasts for soundtracks, grid key navigation and launched screens, confirm
 * dialogs, and view holder rebinding. openPanel clicks a grid entry by index and lays out the
 * panel it opens. Row indexes rely on the fixed orders noted in the comments, so reordering
 * settings breaks these tests. Before each test a shared-prefs API base URL is pointed at a closed
 * loopback port so no account request leaves the machine.
 */
package com.cysatro.earthcamtv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.activities.BrowseActivity;
import com.cysatro.earthcamtv.browsecategories.activities.DetailsActivity;
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity;
import com.cysatro.earthcamtv.faq.FAQActivity;
import com.cysatro.earthcamtv.quickguide.QuickGuideActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.cysatro.earthcamtv.utilities.audio.AudioService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.main.Category;
import app.main.CustomDialog;
import app.settings.SettingItem;
import app.settings.SettingViewHolder;
import app.settings.SettingsAdapter;
import app.settings2.SettingsItem;
import app.support.UiHelper;
import app.support.ServiceFactory;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * commit() writes synchronously, so the URL is in place before any activity reads the prefs.
     */
    @Before
    public void spotifyOnThisMachine() {
        // no Spotify account here: its API is pointed at a closed local port
        RuntimeEnvironment.getApplication().getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:9/").commit();
    }

    /**
     * Idles first so pending adapter changes apply. The 8000 px height lays out every row, so
     * getChildAt(i) matches adapter position i.
     */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 8000);
    }

    /** Opens the main settings item at index and returns its panel, laid out. */
    private static RecyclerView openPanel(SettingsActivity activity, int index) {
        RecyclerView grid = activity.findViewById(R.id.rv_settings_buttons);
        layOut(grid);
        // The index is the grid position; the tests use 0 for Display and 2 for Audio.
        grid.getChildAt(index).performClick();
        RecyclerView panel = activity.findViewById(R.id.rv_settings);
        layOut(panel);
        return panel;
    }

    /** Opens Settings, then the Display panel, and returns the Temperature row's spinner. */
    private static Spinner temperatureSpinner() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView panel = openPanel(activity, 0);
        // Display rows: Hide All, Camera Alerts, Camera Name, Location, Local Camera Time, Time,
        // Local Camera Weather, Temperature
        View row = panel.getChildAt(7);
        row.performClick();
        return row.findViewById(R.id.settings_spinner);
    }

    @Test
    public void temperatureChosenInItsPanelIsStoredAndShownAfterARestart() {
        Spinner spinner = temperatureSpinner();
        // Spinner position 1 must be stored as "°C" in AppSettings.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u00b0C", new AppSettings(RuntimeEnvironment.getApplication()).getTemperatureUnit());

        // A second, freshly built activity must show the stored unit, which proves the value
        // survives a restart.
        assertEquals("\u00b0C", temperatureSpinner().getSelectedItem().toString());
    }

    /** Browse hands the config's soundtracks to Settings; Music On plays the chosen one, and another choice switches it. */
    @Test
    public void musicOnPlaysTheChosenSoundtrackAndAnotherChoiceSwitchesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mood is stored beforehand, so turning music on has to read it rather than fall back
        // to a default.
        new AppSettings(app).setMusicMood("jazz"); // chosen while the music was on before
        // The config is fetched synchronously from the local server, and its radio list is passed
        // as the soundtracks extra that BrowseActivity receives.
        ArrayList<Category> radio = ServiceFactory.createApi().getConfig().execute().body().data.radio;
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class,
                new Intent(app, BrowseActivity.class).putParcelableArrayListExtra("soundtracks", radio)).create().get();
        // openSettings starts SettingsActivity for a result; reusing that intent is what carries
        // the soundtracks into Settings.
        browse.openSettings();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(browse).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView panel = openPanel(activity, 2);
        // Audio rows: Camera Audio, Music, Soundtrack
        panel.getChildAt(1).performClick();
        String jazz = shadowOf(app).getNextStartedService().getStringExtra(AudioService.inputExtraKey);
        assertTrue(jazz, jazz.endsWith("/streams/jazz.m3u8"));

        List<String> pinged = new ArrayList<>();
        // The receiver is registered only after Music On, and only the last PING is checked, so
        // the switch caused by the new choice is what gets tested.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pinged.add(intent.getStringExtra("MUSIC_URL"));
            }
        }, new IntentFilter("PING"));
        layOut(panel);
        View soundtrack = panel.getChildAt(2);
        soundtrack.performClick();
        ((Spinner) soundtrack.findViewById(R.id.settings_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pinged.toString(), pinged.get(pinged.size() - 1).endsWith("/streams/chill.m3u8"));
    }

    @Test
    public void aSwitchStoresItsSettingUnderTheNameItsReaderUses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView panel = openPanel(activity, 0);
        // Display rows: Hide All, Camera Alerts, Camera Name; the player reads the name as isShowCameraName
        panel.getChildAt(2).performClick();
        assertFalse(new AppSettings(RuntimeEnvironment.getApplication()).isShowCameraName());
    }

    @Test
    public void gridArrowsMoveOneItemAndItemsStartTheirScreens() {
        // Touch mode is turned off so requestFocus and D-pad focus moves take effect.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_settings_buttons);
        layOut(grid);
        grid.getChildAt(0).requestFocus();
        // The key must be reported as handled and move focus exactly one item, from position 0 to
        // position 1.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(grid.getChildAt(1).hasFocus());

        // Manage Subscription, Remote Control Guide, Frequently Asked Questions, Quick Start Guide
        String[] screens = {ECTVAllAccessActivity.class.getName(), FAQActivity.class.getName(),
                FAQActivity.class.getName(), QuickGuideActivity.class.getName()};
        // The informationSettingsKey extra tells apart the two entries that both open FAQActivity;
        // the other two carry none.
        String[] keys = {null, "remoteGuide", "faqs", null};
        for (int i = 0; i < screens.length; i++) {
            // The four screen entries sit at grid positions 3 to 6.
            grid.getChildAt(3 + i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            assertEquals(keys[i], started.getStringExtra("informationSettingsKey"));
        }
    }

    @Test
    public void clearWatchlistsCancelKeepsItAndOkClears() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The item is passed straight to onItemSelected, without the grid, to open the confirm
        // dialog.
        SettingsItem clear = SettingsItem.Builder.newInstance().setType(15).setTitle("Clear Watchlist").setEnabled(true).build();
        activity.onItemSelected(clear);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Watchlist", dialog.titleView.getText().toString());
        assertEquals("Cancel", dialog.noButton.getText().toString());
        // Cancel only closes the dialog and leaves the activity open; Ok, checked next, clears the
        // watchlist, shows a toast and finishes the activity.
        dialog.noButton.performClick();
        assertFalse(activity.isFinishing());

        activity.onItemSelected(clear);
        dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ok", dialog.yesButton.getText().toString());
        dialog.yesButton.performClick();
        assertEquals("Watchlist cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWatchTimePromptShowsItsTitleAndItsOkOpensTheDetailsPage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The dialog is built directly through UiHelper and shown, so its title and buttons can be
        // checked without reaching it through the settings UI.
        CustomDialog prompt = UiHelper.companion.buildConfirmDialog(activity, R.layout.custom_dialog_alert, "Get your 'All Access Pass'",
                "To change camera watch time, subscribe now", "Ok", "Cancel", 1432);
        prompt.show();
        assertEquals("Get your 'All Access Pass'", prompt.titleView.getText().toString());
        assertEquals("Ok", prompt.yesButton.getText().toString());
        prompt.yesButton.performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMainItemRecycledFromAGreyedOneIsDrawnAndFocusableAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ArrayList<SettingItem> items = new ArrayList<>();
        // The first item has an empty title and is disabled, the second is enabled, so one holder
        // can be bound greyed and then normal.
        items.add(new SettingItem("", null, false, new ArrayList<>()));
        items.add(new SettingItem("Watchlist Settings", null, true, new ArrayList<>()));
        SettingsAdapter adapter = new SettingsAdapter(items, activity, activity);
        SettingViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.getOnFocusChangeListener().onFocusChange(holder.itemView, false);

        // After the holder was bound greyed and lost focus, rebinding it to the enabled item must
        // restore focusability and the normal text colour.
        adapter.onBindViewHolder(holder, 1);
        assertTrue(holder.itemView.isFocusable());
        assertEquals(holder.getNormalColor(), holder.titleView.getCurrentTextColor());
    }
}
