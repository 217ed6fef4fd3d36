/*
 * Shows a web page inside the app in a WebView. Callers use the static start, which forwards to
 * Companion.start; that puts the URL into the intent extra "subscriptionManagementUrl" and starts
 * this activity. onCreate inflates the layout, reads that same extra and hands it to loadUrl.
 * Setting a plain WebViewClient makes the WebView load followed links itself instead of passing
 * them to an outside browser.
 */
package com.cysatro.earthcamtv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysatro.earthcamtv.androie.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionManagementWebActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion companion = new Companion();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final void loadUrl(String urlStr) {
        WebView webView = (WebView)findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // A launch without the extra yields null here, which leaves the WebView blank instead of
        // failing.
        if (urlStr != null) {
            webView.loadUrl(urlStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because loadUrl finds the WebView by id inside it.
        setContentView(R.layout.subscription_management_web_settings);
        loadUrl(getIntent().getStringExtra("subscriptionManagementUrl"));
    }


    public static void start(Context context, String urlStr) {
        companion.start(context, urlStr);
    }

    public static final class Companion {

        public Companion() {
        }

        public final void start(Context context, String urlStr) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Only a non-null URL can be placed in the intent, so onCreate normally receives a
            // value.
            Intrinsics.checkNotNullParameter(urlStr, "url");

            Intent intent = new Intent(context, SubscriptionManagementWebActivity.class);
            intent.putExtra("subscriptionManagementUrl", urlStr);

            context.startActivity(intent);
        }
    }
}
