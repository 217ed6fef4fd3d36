// Stand-in for Spotify's Web API (https://api.spotify.com/, unreachable here): a loopback HTTP
// server that keeps the user's devices, playlists and playback state and answers SpotifyManager's
// requests from them. Tokens are the ones it issued (SpotifySignInStandIn); any other gets 401.
// SpotifyManager reaches it through its base URL setting (SpotifyManager.BASE_URL_KEY).
package standin.spotify;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers from in-memory devices, playlists and playback fields under one lock; its tokens never
 * lapse, whereas real Web API tokens expire after expires_in seconds.
 */
public final class SpotifyWebApiStandIn {

    public static final class Device {
        public String id, name, type;
        public boolean is_active, is_private_session, is_restricted;
        public int volume_percent = 50;
    }

    public static final class Playlist {
        public String id, name, uri;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    public final String userId;
    public final String product;
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Playlist> playlists = new LinkedHashMap<>();
    public String playingContextUri;
    /** The track (offset.position) and the position in it (position_ms) the last play began at. */
    public int playingOffset;
    public long playingPositionMs;
    public boolean playing;

    /** Starts on 127.0.0.1 at the port (0: a free one) with the user's devices and playlists. */
    public SpotifyWebApiStandIn(int port, String userId, String product) throws IOException {
        this.userId = userId;
        this.product = product;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    public synchronized void addDevice(String id, String name, String type) {
        Device d = new Device();
        d.id = id;
        d.name = name;
        d.type = type;
        devices.put(id, d);
    }

    public synchronized void addPlaylist(String id, String name) {
        Playlist p = new Playlist();
        p.id = id;
        p.name = name;
        p.uri = "spotify:playlist:" + id;
        playlists.put(id, p);
    }

    public synchronized Device activeDevice() {
        for (Device d : devices.values()) if (d.is_active) return d;
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            send(ex, 401, error(401, "Invalid access token"));
            return;
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        JsonObject body = null;
        if (method.equals("PUT")) {
            body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        }
        // Real /v1/me also returns profile fields such as display_name; here only id and product
        // come back.
        if (method.equals("GET") && path.equals("/v1/me")) {
            Map<String, String> me = new HashMap<>();
            me.put("id", userId);
            me.put("product", product);
            send(ex, 200, gson.toJson(me));
        } else if (method.equals("GET") && path.equals("/v1/me/player/devices")) {
            Map<String, Object> list = new HashMap<>();
            list.put("devices", new ArrayList<>(devices.values()));
            send(ex, 200, gson.toJson(list));
        } else if (method.equals("GET") && path.equals("/v1/me/player")) {
            if (activeDevice() == null || playingContextUri == null) {
                send(ex, 204, null);
            } else {
                // Real playback state nests the URI as context.uri and adds device and is_playing
                // fields beside it.
                send(ex, 200, "{\"uri\":" + gson.toJson(playingContextUri) + "}");
            }
        } else if (method.equals("GET") && path.equals("/v1/me/playlists")) {
            Map<String, Object> list = new HashMap<>();
            // The real endpoint returns a paging object that lists the playlists under items.
            list.put("playlists", new ArrayList<>(playlists.values()));
            send(ex, 200, gson.toJson(list));
        } else if (method.equals("GET") && path.equals("/v1/search")) {
            Playlist found = null;
            for (Playlist p : playlists.values()) {
                if (p.uri.equals(query.get("q")) || p.name.equals(query.get("q"))) found = p;
            }
            // Real search requires a type parameter and answers 200 with empty results when
            // nothing matches; this gives one playlist or a 404.
            send(ex, found == null ? 404 : 200, found == null ? error(404, "Not found") : gson.toJson(found));
        } else if (method.equals("GET") && path.startsWith("/v1/playlists/")) {
            Playlist p = playlists.get(path.substring("/v1/playlists/".length()));
            send(ex, p == null ? 404 : 200, p == null ? error(404, "Not found") : gson.toJson(p));
        } else if (method.equals("PUT") && path.equals("/v1/me/player")) {
            String id = query.get("device_id");
            // Real transfer takes device_ids in the body and answers 204; here the id comes from
            // the device_id query or the first uris entry.
            if (id == null && body != null && body.has("uris") && body.getAsJsonArray("uris").size() > 0) {
                id = body.getAsJsonArray("uris").get(0).getAsString();
            }
            if (!devices.containsKey(id)) {
                send(ex, 404, error(404, "Device not found"));
                return;
            }
            for (Device d : devices.values()) d.is_active = d.id.equals(id);
            send(ex, 200, "true");
        } else if (method.equals("PUT") && path.equals("/v1/me/player/pause")) {
            playing = false;
            send(ex, 200, "false");
        } else if (method.equals("PUT") && path.equals("/v1/me/player/play")) {
            // Real play also accepts a device_id query parameter, which is ignored here, and
            // answers 204 rather than a JSON body.
            Device d = activeDevice();
            if (!product.equals("premium")) {
                send(ex, 403, error(403, "Premium required"));
            } else if (d == null) {
                send(ex, 404, error(404, "No active device found"));
            } else {
                if (body != null && body.has("context_uri")) playingContextUri = body.get("context_uri").getAsString();
                if (body != null && body.has("offset")) playingOffset = body.getAsJsonObject("offset").get("position").getAsInt();
                if (body != null && body.has("position_ms")) playingPositionMs = body.get("position_ms").getAsLong();
                playing = playingContextUri != null;
                Map<String, Object> result = new HashMap<>();
                result.put("device_id", d.id);
                result.put("context_uri", playingContextUri);
                result.put("is_playing", playing);
                send(ex, 200, gson.toJson(result));
            }
        } else {
            send(ex, 404, error(404, "Service not found"));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String error(int status, String message) {
        return "{\"error\":{\"status\":" + status + ",\"message\":\"" + message + "\"}}";
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
