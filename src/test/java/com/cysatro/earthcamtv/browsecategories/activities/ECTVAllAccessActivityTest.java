/*
 * Checks the All Access screen of the Play Store build. With no billing service to reach, a
 * purchase click only shows an error toast and leaves the pass flags false. When both yearly
 * passes are stored before the screen is built, both offers and the savings text are hidden, and
 * the description thanks the buyer.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.prefs.PurchasePrefs;

import com.cysatro.earthcamtv.androie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ECTVAllAccessActivityTest {

    @Test
    public void playStoreAnswersUnpaidAndTheAppStaysLocked() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_access_item).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_access_premium_item).getVisibility());

        activity.findViewById(R.id.purchase_all_access).performClick();
        // The billing failure and its toast arrive as main-looper tasks, so they appear only after
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // No Play Store here: the billing connection fails and the screen says so.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
        // A fresh PurchasePrefs reads the same stored flags that a purchase on the screen would
        // have written.
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertFalse(prefs.hasYearlyAccess());
        assertFalse(prefs.isYearlyPurchased());
    }

    @Test
    public void boughtPassesAreHiddenAndThanked() {
        // The flags are written before the activity is built, so the screen finds them when it is
        // set up.
        PurchasePrefs prefs = new PurchasePrefs(RuntimeEnvironment.getApplication());
        prefs.setYearlySubscription(true);
        prefs.setIapYearlyPremium(true);

        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.all_access_item).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.savings_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_access_premium_item).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.description_tv)).getText().toString()
                .contains("Premium All Access Pass for AndroidTV"));
    }
}
