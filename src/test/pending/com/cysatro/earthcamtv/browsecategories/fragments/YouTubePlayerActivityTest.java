package com.cysatro.earthcamtv.browsecategories.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWebView;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class YouTubePlayerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCamerasVideoPlaysOnceThePlayerIsReadyAndTheFreePreviewEnds() {
        CamItem item = new CamItem();
        item.setId("3001");
        item.setItemType("youtube");
        CamData details = new CamData();
        details.setItemId("yt-video-1");
        details.setItemType("youtube");
        details.setTitle("Volcano");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("Camera", item).putExtra("Details", details);
        YouTubePlayerActivity activity =
                Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();

        // The player loads YouTube's page once the network is up: this machine has none, so the
        // network arrives here, and the page's ready call comes through the player's own bridge.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        ShadowWebView web = shadowOf(webView);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) web.getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendReady();
        StringBuilder calls = new StringBuilder();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            calls.append(web.getLastLoadedUrl()).append('\n');
        }
        assertTrue(calls.toString(), calls.toString().contains("loadVideo('yt-video-1'"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
