/*
 * Covers SubscriptionManagementWebActivity. The start helper must launch it with a URL, and the
 * activity must load that URL in its WebView. The settings screen's cancel action for a premium
 * subscriber must launch it with the store's subscription page. The camera API server runs for the
 * whole class, with its address passed through the camapi.baseUrl property.
 */
package com.cysatro.earthcamtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PurchasePrefs;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagementWebActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    /**
     * Idling first runs pending adapter work. Measuring and laying out the list at exactly
     * 1280x8000 then makes it bind rows, so getChildAt can reach them.
     */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 8000);
    }

    @Test
    public void startOpensThePageInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionManagementWebActivity.start(app, "http://127.0.0.1:1/subscriptions");
        // The Intent produced by start is captured and reused to build the activity, so the URL
        // extra arrives exactly as start wrote it.
        Intent started = shadowOf(app).getNextStartedActivity();

        SubscriptionManagementWebActivity activity =
                Robolectric.buildActivity(SubscriptionManagementWebActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:1/subscriptions", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPremiumSubscribersCancelInSettingsOpensTheStoresPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen reads the "SPOTIFY" preferences, so their api_base_url is set to a
        // local address first.
        app.getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:9/").commit();
        // Marks the user as a yearly premium purchaser, which decides where the cancel action
        // leads.
        new PurchasePrefs(app).setIapYearlyPremium(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView grid = settings.findViewById(R.id.rv_settings_buttons);
        layOut(grid);

        // Manage Subscription opens its panel: Unsubscribe from Premium, Cancel Subscription
        grid.getChildAt(3).performClick();
        // The panel opens in rv_settings, and its second row (index 1) is Cancel Subscription, in
        // the order noted above.
        RecyclerView panel = settings.findViewById(R.id.rv_settings);
        layOut(panel);
        panel.getChildAt(1).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SubscriptionManagementWebActivity.class.getName(), started.getComponent().getClassName());
        // The expected URL carries the subscription product id and the app's package name as query
        // parameters.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=ectv_all_access_pass_platinum"
                + "&package=com.cysatro.earthcamtv.androie", started.getStringExtra("subscriptionManagementUrl"));
    }
}
