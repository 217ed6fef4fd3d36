package com.cysatro.earthcamtv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysatro.earthcamtv.androie.R;

import java.util.LinkedHashMap;
import java.util.Map;

import jf.g_2;
import jf.k_2;

public final class SubscriptionManagementWebActivity extends e.c_2 {

    public static final Companion companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Loads the page inside this activity's WebView. Setting a plain WebViewClient keeps link
     * clicks in this view instead of handing them to another app. A null URL leaves the view
     * blank.
     */
    public final void loadUrl(String urlStr) {
        WebView webView = (WebView)findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        if (urlStr != null) {
            webView.loadUrl(urlStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.subscription_management_web_settings);
        // The extra key must match the one written in Companion.start.
        loadUrl(getIntent().getStringExtra("subscriptionManagementUrl"));
    }


    public static final class Companion {

        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final void start(Context context, String urlStr) {
            k_2.f(context, "context");
            k_2.f(urlStr, "url");

            Intent intent = new Intent(context, SubscriptionManagementWebActivity.class);
            // The key must match the one read in onCreate.
            intent.putExtra("subscriptionManagementUrl", urlStr);

            context.startActivity(intent);
        }
    }
}
