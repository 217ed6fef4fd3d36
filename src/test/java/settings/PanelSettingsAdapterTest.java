/*
 * Binds single SettingsItems through PanelSettingsAdapter in a RecyclerView hosted by an
 * AppCompatActivity, then checks what the rows show and what they store through AppSettings.
 * bindRow builds the item from a type and a view type, attaches a listener that only counts
 * onRefresh calls, lays the list out at 1280 by 720 and returns the first row. The last test skips
 * the RecyclerView and calls the adapter's create and bind methods directly, so one holder can be
 * reused across two items.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

import java.util.ArrayList;
import java.util.Collections;

import app.prefs.AppSettings;
import app.settings2.SettingsItem;
import app.settings2.SettingsItemHolder;
import app.settings2.SettingsItemListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelSettingsAdapterTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and its own
     * refresh count.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private int refreshes;

    private View bindRow(int type, int viewType) {
        SettingsItem item = SettingsItem.Builder.newInstance().setType(type).setTitle("row")
                .setViewType(viewType).setEnabled(true).build();
        SettingsItemListener listener = new SettingsItemListener() {
            public void onItemSelected(SettingsItem settingsItem) { }
            public void onToggle(boolean enabled) { }
            public void onRefresh() { refreshes++; }
            public void bindSpinner(SettingsItem settingsItem, Spinner spinner) { }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PanelSettingsAdapter(new ArrayList<>(Collections.singletonList(item)), listener, new ArrayList<>(), false));
        activity.setContentView(list);
        // Measuring and laying out with exact sizes makes the RecyclerView create and bind row 0
        // with no window pass; idling then runs any posted main-looper work.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    @Test
    public void favouritesOrderRowShowsTheStoredChoice() {
        new AppSettings(activity).setFavoritesOrder("Chronological Order");
        // Type 51 with view type 5 is a spinner row. The stored value Chronological Order must be
        // shown as the label By date added.
        Spinner spinner = bindRow(51, 5).findViewById(R.id.settings_spinner);
        assertEquals("By date added", spinner.getSelectedItem().toString());
    }

    @Test
    public void watchTimeBarShowsTheStoredMinutes() {
        new AppSettings(activity).setTimeInterval(5);
        View row = bindRow(44, 6);
        SeekBar bar = row.findViewById(R.id.settings_seekbar);
        assertEquals(5, bar.getProgress());

        // Once focused, the bar stores its moves; a rebind of the panel (any switch) leaves the minutes as stored.
        row.getOnFocusChangeListener().onFocusChange(row, true);
        RecyclerView list = (RecyclerView) row.getParent();
        list.getAdapter().notifyDataSetChanged();
        list.layout(0, 0, 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, new AppSettings(activity).getTimeInterval());
        assertEquals(5, bar.getProgress());
    }

    @Test
    public void audioMixerBarStoresItsPositionAndRefreshesTheService() {
        View row = bindRow(23, 6);
        row.getOnFocusChangeListener().onFocusChange(row, true);
        SeekBar bar = row.findViewById(R.id.settings_seekbar);
        // On a focused bar, setProgress(7) must store mixer 7 and call the listener's onRefresh.
        bar.setProgress(7);
        assertEquals(7, new AppSettings(activity).getAudioMixer());
        assertTrue(refreshes > 0);
    }

    @Test
    public void infoRowsRecycledToAnEntryWithoutDescriptionHideTheOldDescription() {
        ArrayList<SettingsItem> items = new ArrayList<>();
        // Even types get the description Rate us and odd types get none, so the items form pairs:
        // 26 then 25, and 46 then 45.
        for (int type : new int[] {26, 25, 46, 45}) {
            items.add(SettingsItem.Builder.newInstance().setType(type).setTitle("row")
                    .setDescription(type % 2 == 0 ? "Rate us" : null).build());
        }
        // A null listener is passed because only binding is exercised.
        PanelSettingsAdapter adapter = new PanelSettingsAdapter(items, null, new ArrayList<>(), false);
        // For each pair, one holder is created for the first item's view type, bound to the item
        // with a description, and then rebound to the item without one. Both the description and
        // the review stars must then be hidden.
        for (int at = 0; at < 4; at += 2) {
            SettingsItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(at));
            adapter.onBindViewHolder(holder, at);
            adapter.onBindViewHolder(holder, at + 1);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.description).getVisibility());
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.review_stars).getVisibility());
        }
    }
}
