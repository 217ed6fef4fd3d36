package com.cysatro.earthcamtv.browsecategories.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VXGPlayerActivityTest {

    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }

    @Test
    public void theStreamIsRequestedWithTheDigestOfTheGivenCredentials() throws Exception {
        // A camera that asks for Digest authentication and records what it is sent.
        List<String> authorizations = new CopyOnWriteArrayList<>();
        HttpServer camera = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        camera.createContext("/live.mp4", ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null) {
                ex.getResponseHeaders().set("WWW-Authenticate",
                        "Digest realm=\"cam\", qop=\"auth\", nonce=\"n0nce\", opaque=\"op\"");
                ex.sendResponseHeaders(401, -1);
            } else {
                authorizations.add(auth);
                ex.sendResponseHeaders(404, -1);
            }
            ex.close();
        });
        camera.start();
        String url = "http://127.0.0.1:" + camera.getAddress().getPort() + "/live.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VXGPlayerActivity.class)
                .putExtra("streamUrl", url).putExtra("username", "admin").putExtra("password", "secret");
        Robolectric.buildActivity(VXGPlayerActivity.class, intent).setup();

        long end = System.currentTimeMillis() + 15000;
        while (authorizations.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        camera.stop(0);
        assertTrue(authorizations.size() > 0);
        Map<String, String> p = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"?([^\",]*)\"?").matcher(authorizations.get(0));
        while (m.find()) p.put(m.group(1), m.group(2));
        assertEquals("admin", p.get("username"));
        assertEquals("/live.mp4", p.get("uri"));
        String ha1 = md5("admin:cam:secret");
        String ha2 = md5("GET:/live.mp4");
        assertEquals(md5(ha1 + ":n0nce:" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2), p.get("response"));
    }
}
