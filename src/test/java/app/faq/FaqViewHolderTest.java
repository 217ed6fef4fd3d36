package app.faq;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cysatro.earthcamtv.androie.R;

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

        row.getOnFocusChangeListener().onFocusChange(row, true);
        assertEquals(View.VISIBLE, holder.answerView.getVisibility());
        assertEquals("Press the search orb.", holder.answerView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), holder.questionView.getCurrentTextColor());

        row.getOnFocusChangeListener().onFocusChange(row, false);
        assertEquals(View.GONE, holder.answerView.getVisibility());
    }
}
