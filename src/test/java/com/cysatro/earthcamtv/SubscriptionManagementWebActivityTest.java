package com.cysatro.earthcamtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cysatro.earthcamtv.androie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagementWebActivityTest {

    @Test
    public void startOpensThePageInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionManagementWebActivity.start(app, "http://127.0.0.1:1/subscriptions");
        Intent started = shadowOf(app).getNextStartedActivity();

        SubscriptionManagementWebActivity activity =
                Robolectric.buildActivity(SubscriptionManagementWebActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:1/subscriptions", shadowOf(webView).getLastLoadedUrl());
    }
}
