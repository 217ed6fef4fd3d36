/*
 * Robolectric tests for FAQActivity opened with informationSettingsKey "faqs", which loads its
 * questions from a local camera API server. The first test also passes a "watchlist" search. It
 * waits for the list's adapter, then checks the first question, the selected position and that the
 * selected row has focus and shows its answer. The second test stops the server so that the load
 * fails, then waits for the title to show the error text. It restarts the server afterwards for
 * the remaining tests.
 */
package com.cysatro.earthcamtv.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import java.io.IOException;

import app.faq.FaqAdapter;

import org.junit.AfterClass;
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
public class FAQActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        // The base URL goes to the app through a system property, set before any activity is
        // built.
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    @Test
    public void faqsFromTheStandInAreListedWithTheSearchedQuestionSelected() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class)
                .putExtra("informationSettingsKey", "faqs")
                .putExtra("search", "watchlist");
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.e);
        // Waits up to about 5 s (100 × 50 ms) for the adapter to be attached, idling the main
        // looper each time so the load's reply is handled.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FaqAdapter adapter = (FaqAdapter) list.getAdapter();
        assertEquals("How do I change cameras?", adapter.items.get(0).getQuestion());
        // Position 1 is the question that the "watchlist" search selects.
        assertEquals(1, adapter.selectedPosition);
        // One more idle runs any layout and focus work still queued before child views are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // the focused row is the one that shows its answer
        assertTrue(list.getChildAt(1).isFocused());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.answer_tv).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorTitle() throws Exception {
        // With the server stopped the FAQ request cannot succeed, so the screen takes its error
        // path.
        CameraApiServer.stop();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class)
                    .putExtra("informationSettingsKey", "faqs");
            FAQActivity activity = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
            TextView title = activity.findViewById(R.id.f);
            // contentEquals compares against the CharSequence from getText() without converting it
            // first.
            for (int i = 0; i < 100 && !"Error loading F.A.Q".contentEquals(title.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Error loading F.A.Q", title.getText().toString());
        } finally {
            // Restarted in finally so that the server is up again for later tests and for
            // stopServer, even if an assertion fails.
            startServer();
        }
    }
}
