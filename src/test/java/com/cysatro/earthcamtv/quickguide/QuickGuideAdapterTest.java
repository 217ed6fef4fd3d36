/*
 * Tests QuickGuideAdapter directly with hand-built guide lists and a no-op click listener. One
 * test covers the item count for a one-entry guide. The other covers how focusability is reset
 * when a single view holder is bound again to a different entry, as RecyclerView does when it
 * recycles rows.
 */
package com.cysatro.earthcamtv.quickguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickGuideAdapterTest {
    @Test
    public void guideOfOneEntryGivesAnEmptyListNotANegativeCount() {
        ArrayList<QuickGuideObject> guide = new ArrayList<>();
        // A one-entry guide must give a count of 0, not -1, since the adapter shows one entry
        // fewer than the guide holds.
        guide.add(new QuickGuideObject("Welcome", null, null, "Start here", null, "welcome"));
        QuickGuideAdapter adapter = new QuickGuideAdapter(guide, RuntimeEnvironment.getApplication(), item -> { });
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aRowRecycledFromAnEmptyTitleTakesFocusForATitledEntry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<QuickGuideObject> guide = new ArrayList<>();
        for (String title : new String[] {"", "Browse", "Last"}) {
            guide.add(new QuickGuideObject(title, null, null, "text", null, title));
        }
        QuickGuideAdapter adapter = new QuickGuideAdapter(guide, activity, item -> { });
        // One holder is reused across two binds, as a recycled row would be. Binding the empty
        // title and losing focus leaves the row unfocusable. Rebinding it to "Browse" must make it
        // focusable again rather than keeping that state.
        QuickGuideViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        View row = ((RecyclerView.ViewHolder) holder).itemView;
        adapter.onBindViewHolder(holder, 0);
        row.getOnFocusChangeListener().onFocusChange(row, false);
        assertFalse(row.isFocusable());

        adapter.onBindViewHolder(holder, 1);
        assertTrue(row.isFocusable());
    }
}
