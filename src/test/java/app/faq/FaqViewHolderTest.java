/*
 * Checks FAQ row behaviour under Robolectric. FaqViewHolder shows a row's answer only while the
 * row has focus. FaqAdapter, given a context whose current_platform string is overridden, lets a
 * click on the last entry reach the adapter's callback, but not a click on the same holder after
 * it is rebound to another entry.
 */
package app.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cysatro.earthcamtv.androie.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqViewHolderTest {
    @Test
    public void focusedRowShowsItsAnswerAndBlurHidesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.faq_item, new FrameLayout(activity), false);
        FaqViewHolder holder = new FaqViewHolder(row);
        holder.bindItem(new FaqItem("How do I search?", "Press the search orb."));

        // The focus listener is called directly because the row was inflated into a detached
        // parent and never attached to a window.
        row.getOnFocusChangeListener().onFocusChange(row, true);
        assertEquals(View.VISIBLE, holder.answerView.getVisibility());
        assertEquals("Press the search orb.", holder.answerView.getText().toString());
        // Focus also recolours the question with colorAccent.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), holder.questionView.getCurrentTextColor());

        row.getOnFocusChangeListener().onFocusChange(row, false);
        assertEquals(View.GONE, holder.answerView.getVisibility());
    }

    @Test
    public void aRowRecycledFromTheLastEntryOnAmazonNoLongerOpensTheLastEntry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Resources base = activity.getResources();
        // Overrides only the current_platform string, deferring every other string to the
        // activity's resources.
        Resources amazonRes = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.current_platform ? "Amazon" : super.getString(id);
            }
        };
        // Wrapping the activity with these resources lets views inflated from the parent below see
        // the overridden platform.
        ContextThemeWrapper amazon = new ContextThemeWrapper(activity, activity.getTheme()) {
            @Override
            public Resources getResources() {
                return amazonRes;
            }
        };
        String[] opened = new String[1];
        FaqAdapter adapter = new FaqAdapter(new ArrayList<>(Arrays.asList(new FaqItem("How do I search?", "Press the search orb."),
                new FaqItem("Sign in with Amazon", "Press here."))), (question, answer) -> opened[0] = question);
        FaqViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(amazon), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals("Sign in with Amazon", opened[0]);

        opened[0] = null;
        // Rebinding the same holder to the first entry must drop the click handling set for the
        // last one, so opened[0] stays null.
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertNull(opened[0]);
    }
}
