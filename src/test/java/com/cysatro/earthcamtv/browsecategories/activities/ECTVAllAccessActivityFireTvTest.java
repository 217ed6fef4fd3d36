/*
 * Checks the All Access screen in the Fire TV build, where the Amazon purchasing service answers
 * with whatever a test has switched it to. With the unpaid answer, the screen logs no licence, a
 * purchase click fails, and every pass flag stays false. After switching to the paid answer, a new
 * screen's premium purchase sets the yearly flag. A details page opened with no camera then
 * records the subscription in the app settings.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;

import com.amazon.device.iap.PurchasingService;
import com.cysatro.earthcamtv.androie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs in the Fire TV build (-Dplatform=amazon), where the screens buy from the Amazon store. */
@RunWith(RobolectricTestRunner.class)
public class ECTVAllAccessActivityFireTvTest {

    @After
    public void storeUnpaidAgain() {
        // Puts the purchasing answer back to unpaid after each test, so a paid answer set in one
        // test cannot reach the next test in the same JVM.
        PurchasingService.answerPurchasesForTest(false);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which is where the store's answers and the
        // toasts they cause are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAmazonStoreAnswersUnpaidAndOnlyATestsPaidAnswerUnlocks() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        idle();
        assertTrue(ShadowLog.getLogsForTag("currentSDK").stream().anyMatch(l -> l.msg.equals("NOT_LICENSED")));
        activity.findViewById(R.id.purchase_all_access).performClick();
        idle();
        assertEquals("Purchase failed!", ShadowToast.getTextOfLatestToast());
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertFalse(prefs.hasYearlyAccess() || prefs.isYearlyPurchased() || prefs.hasSubscription());

        // Switched before the second screen is built, so that screen's premium purchase gets the
        // paid answer.
        PurchasingService.answerPurchasesForTest(true);
        ECTVAllAccessActivity paid = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        paid.findViewById(R.id.purchase_all_access_premium).performClick();
        idle();
        assertEquals("Welcome to your Premium All Access Pass", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isYearlyPurchased());

        // The details page's All Access branch (no camera) learns of the pass from the store.
        Robolectric.buildActivity(DetailsActivity.class).setup();
        idle();
        assertTrue(new AppSettings(activity).prefs.getBoolean("subscribedUser", false));
    }
}
