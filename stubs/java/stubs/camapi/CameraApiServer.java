/*
 * Stand-in for the camera API (the app's own backend, www.camsite.example and api.camsite.example),
 * which can't be reached from here. A local HTTP server on 127.0.0.1 that answers every endpoint the
 * app's Retrofit interfaces call (CysaTroApi, FaqApi, AuthService, BrowsingCategoriesApi) from the
 * data files in stubs/data (cameras, categories, site texts, weather, users). Point the app at it
 * with the system properties camapi.baseUrl and camapi.apiUrl (NetworkModule), set to start()'s URL.
 */
package stubs.camapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class CameraApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String base;
    private static JsonArray cameras;
    private static JsonArray categories;
    private static JsonObject site;
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static final Set<String> favorites = new HashSet<>();

    /** Starts the server (once) on a free loopback port and returns its base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        if (server != null) return base;
        Path dir = Paths.get(System.getProperty("camapi.data", "stubs/data"));
        cameras = read(dir.resolve("cameras.json")).getAsJsonArray();
        categories = read(dir.resolve("categories.json")).getAsJsonArray();
        site = read(dir.resolve("site.json")).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", CameraApiServer::handle);
        standin.hls.HlsStreams.serve(server);
        // handlers on their own daemon threads, so a client that stops reading never holds up stop()
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "camapi");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        sessions.clear();
        favorites.clear();
    }

    /** Runs the server until the process ends, printing its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            synchronized (CameraApiServer.class) {
                route(ex, path, q);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, error(String.valueOf(e)));
        }
    }

    private static void route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/api/dotcom/camera.php":
                sendItem(ex, (find(q.get("id"), null)));
                return;
            case "/api/dotcom/myec.php":
                sendItem(ex, (find(q.get("id"), "myec")));
                return;
            case "/api/dotcom/youtube.php":
                sendItem(ex, (find(q.get("id"), "youtube")));
                return;
            case "/api/dotcom/timelapse.php":
                timelapse(ex, q);
                return;
            case "/api/ectv/player/playlist.php":
                playlist(ex, q);
                return;
            case "/api/ectv/config.php": {
                JsonObject r = status("success");
                r.addProperty("msg", "Config data ok");
                r.add("data", site.get("config"));
                reply(ex, r);
                return;
            }
            case "/api/ectv/user/likes.php":
                like(ex, q);
                return;
            case "/api/ectv/user/favorites.php":
                favorite(ex, q);
                return;
            case "/api/weather/weather.php":
                weather(ex, q);
                return;
            case "/api/ectv/faq.php":
                faq(ex, q);
                return;
            case "/api/dotcom/tos.php":
                reply(ex, page("tos"));
                return;
            case "/api/dotcom/privacypolicy.php":
                reply(ex, page("privacy"));
                return;
            case "/api/ectv/quickguide.php": {
                JsonObject r = status("success");
                r.addProperty("msg", "Quick guide ok");
                r.add("data", site.get("quickguide"));
                reply(ex, r);
                return;
            }
            case "/api/ectv/browse.php":
                browse(ex, q);
                return;
            case "/v0/users/login":
                login(ex);
                return;
            case "/cc8/cameras":
                cc8Cameras(ex);
                return;
            case "/ipcam/live.aac":
                ipCamera(ex);
                return;
            default:
                reply(ex, 404, error("No endpoint " + path));
        }
    }

    // ---- items

    /** The item with this id (of this type, when one is given), or null. */
    private static JsonObject find(String id, String type) {
        for (JsonElement e : cameras) {
            JsonObject cam = e.getAsJsonObject();
            if (cam.get("item_id").getAsString().equals(id) && (type == null || type.equals(type(cam)))) return cam;
        }
        return null;
    }

    private static String type(JsonObject cam) {
        return cam.get("item_type").getAsString();
    }

    private static boolean flag(JsonObject cam, String name) {
        return cam.has(name) && cam.get(name).getAsBoolean();
    }

    /** An unknown id is a 404 with an error body, which Retrofit hands on as a response without body. */
    private static void sendItem(HttpExchange ex, JsonObject cam) throws IOException {
        if (cam == null) {
            reply(ex, 404, error("Item not found"));
            return;
        }
        JsonArray list = new JsonArray();
        list.add(cam);
        reply(ex, payload(list));
    }

    /** ApiPayload: the same list as data.cams and data.items. */
    private static JsonObject payload(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("cams", list);
        data.add("items", list);
        JsonObject r = status("success");
        r.add("data", data);
        return r;
    }

    private static void timelapse(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!"fetch".equals(q.get("a"))) {
            reply(ex, 400, error("Unknown action " + q.get("a")));
            return;
        }
        if (q.containsKey("related_id")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : cameras) {
                JsonObject cam = e.getAsJsonObject();
                if ("timelapse".equals(type(cam)) && cam.has("camera_id")
                        && cam.get("camera_id").getAsString().equals(q.get("related_id"))) list.add(cam);
            }
            reply(ex, payload(list));
            return;
        }
        JsonObject cam = find(q.get("id"), "timelapse");
        String wanted = q.get("timelapse_type");
        if (cam != null && wanted != null && !wanted.equals(cam.get("timelapse_type").getAsString())) cam = null;
        sendItem(ex, (cam));
    }

    /** Featured and trending cameras, at most nc of each. */
    private static void playlist(HttpExchange ex, Map<String, String> q) throws IOException {
        int limit = q.containsKey("nc") ? Integer.parseInt(q.get("nc")) : Integer.MAX_VALUE;
        JsonObject data = new JsonObject();
        for (String group : new String[]{"featured", "trending"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : cameras) {
                if (flag(e.getAsJsonObject(), group) && list.size() < limit) list.add(e);
            }
            JsonObject g = new JsonObject();
            g.add("cams", list);
            data.add(group, g);
        }
        JsonObject r = status("success");
        r.add("data", data);
        reply(ex, r);
    }

    private static void like(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject cam = find(q.get("id"), null);
        if (cam != null) cam.addProperty("likes", cam.get("likes").getAsInt() + 1);
        JsonObject r = status("200");
        r.addProperty("Liked", q.get("id") == null ? q.get("watchtime") : q.get("id"));
        reply(ex, r);
    }

    private static void favorite(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject cam = find(q.get("id"), null);
        if (cam != null) {
            if ("add".equals(q.get("a"))) favorites.add(q.get("id"));
            else favorites.remove(q.get("id"));
        }
        sendItem(ex, (cam));
    }

    // ---- weather

    /** The station's latest observation at or before timestamp (the latest of all without one). */
    private static void weather(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject stations = site.getAsJsonObject("weather");
        long at = q.containsKey("timestamp") ? Long.parseLong(q.get("timestamp")) : Long.MAX_VALUE;
        JsonObject best = null;
        if (q.get("metar") != null && stations.has(q.get("metar"))) {
            for (JsonElement e : stations.getAsJsonArray(q.get("metar"))) {
                JsonObject o = e.getAsJsonObject();
                long t = o.get("time").getAsLong();
                if (t <= at && (best == null || t > best.get("time").getAsLong())) best = o;
            }
        }
        JsonObject r = status("success");
        r.add("weather", best == null ? new JsonObject() : weatherOf(best));
        reply(ex, r);
    }

    private static JsonObject weatherOf(JsonObject o) {
        int f = o.get("temp_f").getAsInt();
        int c = Math.round((f - 32) * 5 / 9f);
        JsonObject w = new JsonObject();
        JsonObject observation = new JsonObject();
        observation.add("conditions", o.get("conditions"));
        w.add("observation", observation);
        w.add("description", o.get("conditions"));
        w.addProperty("humidity", o.get("humidity").getAsInt() / 100f); // a fraction, as the app reads it
        JsonObject temperature = new JsonObject();
        temperature.addProperty("fahrenheit", String.valueOf(f));
        temperature.addProperty("celsius", String.valueOf(c));
        w.add("temperature", temperature);
        JsonObject current = new JsonObject();
        current.addProperty("temperatureF", f);
        current.addProperty("temperatureC", c);
        w.add("current", current);
        JsonObject wind = new JsonObject();
        wind.add("windSpeed", mph(o.get("wind_mph")));
        wind.add("gustSpeed", mph(o.get("gust_mph")));
        w.add("wind", wind);
        JsonObject visibility = new JsonObject();
        visibility.add("miles", o.get("vis_mi"));
        JsonArray visibilities = new JsonArray();
        visibilities.add(visibility);
        w.add("visibilities", visibilities);
        JsonObject image = new JsonObject();
        image.addProperty("url", "{base}img/weather-" + o.get("conditions").getAsString().replace(' ', '-') + ".png");
        w.add("image", image);
        return w;
    }

    private static JsonObject mph(JsonElement value) {
        JsonObject speed = new JsonObject();
        speed.add("mph", value);
        return speed;
    }

    // ---- texts

    /** The FAQ entries for the platform: those naming no platform, or naming this one. */
    private static void faq(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject src = site.getAsJsonObject("faq");
        JsonArray items = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("platforms") || item.getAsJsonArray("platforms").contains(new JsonPrimitive(String.valueOf(q.get("platform"))))) {
                JsonObject copy = new JsonObject();
                copy.add("question", item.get("question"));
                copy.add("answer", item.get("answer"));
                items.add(copy);
            }
        }
        JsonObject general = new JsonObject();
        general.add("title", src.get("title"));
        general.add("items", items);
        JsonObject data = new JsonObject();
        data.add("general", general);
        data.add("faq", general);
        JsonObject r = status("Config data ok");
        r.addProperty("msg", "Config data ok");
        r.add("data", data);
        reply(ex, r);
    }

    /** A text page as the app reads it: question carries the status, answer the text. */
    private static JsonObject page(String key) {
        JsonObject r = new JsonObject();
        r.addProperty("question", "Config data ok");
        r.add("answer", site.get(key));
        return r;
    }

    // ---- browse

    private static void browse(HttpExchange ex, Map<String, String> q) throws IOException {
        String action = String.valueOf(q.get("a"));
        switch (action) {
            case "cameras":
                reply(ex, payload(ofTypes("camera", "timelapse")));
                return;
            case "youtube":
                reply(ex, payload(ofTypes("youtube")));
                return;
            case "myec":
                reply(ex, payload(ofTypes("myec")));
                return;
            case "category": {
                // Category 0 is the browse screen's "Time-lapse" row; 100, 200 are its next pages.
                String id = String.valueOf(q.get("id"));
                if (id.matches("[0-9]*00") || "0".equals(id)) {
                    reply(ex, payload(timelapseArchive(Integer.parseInt(id) / 100 * ARCHIVE_DAYS)));
                    return;
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : cameras) {
                    if (e.getAsJsonObject().getAsJsonArray("categories").contains(new JsonPrimitive(String.valueOf(q.get("id"))))) list.add(e);
                }
                if (!categoryExists(q.get("id"))) reply(ex, 404, error("No category " + q.get("id")));
                else reply(ex, payload(list));
                return;
            }
            case "new":
            case "all":
            case "categories":
            case "trending":
                break;
            default:
                reply(ex, 400, error("Unknown action " + action));
                return;
        }
        JsonObject data = new JsonObject();
        if (action.equals("new")) data.add("featured", camItems(ofTypes("camera", "timelapse")));
        if (action.equals("trending")) data.add("camItems", camItems(flagged("trending")));
        if (action.equals("categories")) data.add("categories", categoryNames());
        if (action.equals("all")) {
            data.add("camItems", camItems(cameras));
            data.add("ecn", section("camItems", camItems(ofTypes("camera", "timelapse"))));
            data.add("myEc", section("ectvItems", ofTypes("myec")));
            data.add("youtube", section("ectvItems", ofTypes("youtube")));
        }
        JsonObject r = status("success");
        r.addProperty("msg", "Browse data ok");
        r.add("data", data);
        reply(ex, r);
    }

    /** The categories as the browse screen's rows name them: the key and the header text. */
    private static JsonArray categoryNames() {
        JsonArray list = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = new JsonObject();
            c.add("name", e.getAsJsonObject().get("name"));
            c.add("fullName", e.getAsJsonObject().get("name"));
            list.add(c);
        }
        return list;
    }

    private static boolean categoryExists(String id) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    static final int ARCHIVE_DAYS = 15;

    /**
     * A page of the time-lapse archive: each time-lapse of the data, and its clips of the days
     * before it (from the given day back, ARCHIVE_DAYS days), newest first.
     */
    private static JsonArray timelapseArchive(int fromDay) {
        JsonArray list = new JsonArray();
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US);
        JsonArray timelapses = ofTypes("timelapse");
        for (int day = fromDay; day < fromDay + ARCHIVE_DAYS; day++) {
            for (JsonElement e : timelapses) {
                JsonObject clip = e.getAsJsonObject().deepCopy();
                long time = clip.get("timestamp").getAsLong() - day * 86400L;
                if (day > 0) clip.addProperty("item_id", clip.get("item_id").getAsString() + "-" + day);
                clip.addProperty("timestamp", String.valueOf(time));
                clip.addProperty("timelapse-date", format.format(java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneOffset.UTC)));
                list.add(clip);
            }
        }
        return list;
    }

    private static JsonArray ofTypes(String... types) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cameras) {
            if (List.of(types).contains(type(e.getAsJsonObject()))) list.add(e);
        }
        return list;
    }

    private static JsonArray flagged(String name) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cameras) {
            if (flag(e.getAsJsonObject(), name)) list.add(e);
        }
        return list;
    }

    private static JsonObject section(String key, JsonArray list) {
        JsonObject s = new JsonObject();
        s.add(key, list);
        return s;
    }

    /** The browse lists' short form of each camera (the CamItem keys). */
    private static JsonArray camItems(JsonArray cams) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cams) {
            JsonObject cam = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", cam.get("item_id"));
            for (String key : new String[]{"title", "cam_state", "thumbnail", "description", "item_type", "city",
                    "state", "country", "latitude", "longitude", "keywords"}) {
                item.add(key, cam.get(key));
            }
            item.add("url", cam.has("stream") ? cam.get("stream") : cam.get("url"));
            StringBuilder category = new StringBuilder();
            for (JsonElement id : cam.getAsJsonArray("categories")) {
                for (JsonElement c : categories) {
                    if (c.getAsJsonObject().get("id").equals(id)) {
                        category.append(c.getAsJsonObject().get("name").getAsString()).append(' ');
                    }
                }
            }
            if (flag(cam, "trending")) category.append("Trending ");
            if (flag(cam, "featured")) category.append("Featured ");
            item.addProperty("category", category.toString().trim());
            list.add(item);
        }
        return list;
    }

    // ---- the users' own camera servers

    private static void login(HttpExchange ex) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            reply(ex, 400, error("Bad login request"));
            return;
        }
        for (JsonElement e : site.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").equals(body.get("username")) && user.get("password").equals(body.get("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject r = new JsonObject();
                r.addProperty("auth", token);
                r.addProperty("url", base + "cc8/cameras");
                r.add("userName", user.get("userName"));
                reply(ex, r);
                return;
            }
        }
        reply(ex, 401, error("Wrong user name or password"));
    }

    /** The cameras of the user whose token comes in any request header. */
    private static void cc8Cameras(HttpExchange ex) throws IOException {
        for (List<String> values : ex.getRequestHeaders().values()) {
            for (String v : values) {
                String token = v.startsWith("Bearer ") ? v.substring(7) : v;
                if (sessions.containsKey(token)) {
                    reply(ex, sessions.get(token).get("cameras"));
                    return;
                }
            }
        }
        reply(ex, 401, error("Not signed in"));
    }

    // ---- the IP camera: a clip behind HTTP Digest authentication (qop=auth), its user in the data

    private static final String NONCE = UUID.randomUUID().toString().replace("-", "");

    private static void ipCamera(HttpExchange ex) throws IOException {
        JsonObject cam = site.getAsJsonObject("ipcamera");
        String realm = cam.get("realm").getAsString();
        String user = cam.get("username").getAsString();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, String> p = new HashMap<>();
        if (auth != null && auth.startsWith("Digest ")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))").matcher(auth.substring(7));
            while (m.find()) p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String ha1 = md5(user + ":" + realm + ":" + cam.get("password").getAsString());
        String ha2 = md5(ex.getRequestMethod() + ":" + ex.getRequestURI().getRawPath());
        // HA2 is built from the actual request path rather than the header's uri directive, and
        // qop is taken as auth whatever the header says, whereas the Digest scheme computes with
        // the directives the client sent.
        boolean granted = user.equals(p.get("username")) && NONCE.equals(p.get("nonce"))
                && md5(ha1 + ":" + NONCE + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2).equals(p.get("response"));
        if (auth != null) {
            System.out.println("camera API stand-in: IP camera " + (granted ? "plays for " : "refuses ") + p.get("username"));
        }
        if (!granted) {
            // The challenge names no algorithm, so clients fall back to MD5, and it offers one
            // nonce for the whole process rather than a fresh one per challenge; stale=true is
            // never sent.
            ex.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + realm + "\", qop=\"auth\", nonce=\"" + NONCE + "\"");
            send(ex, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "audio/aac", standin.hls.HlsStreams.segment());
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing

    private static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject error(String msg) {
        JsonObject r = status("error");
        r.addProperty("msg", msg);
        return r;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void reply(HttpExchange ex, Object body) throws IOException {
        reply(ex, 200, body);
    }

    private static void reply(HttpExchange ex, int code, Object body) throws IOException {
        String json = GSON.toJson(body).replace("{base}", base);
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The image at path: a plain 16:9 PNG in a colour of its own (from the path), so that cards tell apart. */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        int mixed = path.hashCode() * 0x9E3779B9; // spreads close paths (1001, 2001) apart
        g.setColor(java.awt.Color.getHSBColor((mixed >>> 16) / 65536f, 0.5f, 0.45f + ((mixed >>> 8) & 3) * 0.1f));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
