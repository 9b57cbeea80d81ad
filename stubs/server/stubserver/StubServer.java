package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server (www.dictionary.example, updates.dictionary.example,
 * www.dictionary-app.example and the speech host): http on port 80 and https on 443 on this
 * machine, reached through the JVM hosts file that the build names. The dictionary, the version
 * line and the images come from stub-data.json; users, favourites, push tokens (as System
 * properties) and uploads are kept in memory while it runs.
 */
public final class StubServer {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static final class User {
        int user_id;
        String username, password, name, address, mobile_number, picture_url, source;
    }

    private StubServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server once per JVM (a System property marks it, as each sandbox has its own classes). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubserver.started") != null) return;
        JsonObject data;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        StubServer server = new StubServer(data);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        // The JDK's TLS can't start once Robolectric has put Conscrypt first, so Conscrypt serves.
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", server::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.setProperty("stubserver.started", "true");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/assets/")) {
                byte[] image = uploads.get(path);
                if (image == null && data.getAsJsonObject("assets").has(path.substring(8))) {
                    image = Base64.getDecoder().decode(data.getAsJsonObject("assets").get(path.substring(8)).getAsString());
                }
                if (image == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/png", image);
            } else if (path.equals("/translate_tts")) {
                // Speech.wav gives tones as a WAV file, not the spoken audio a speech service
                // returns.
                send(exchange, 200, "audio/wav", Speech.wav(params.getOrDefault("q", "")));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer(path, params, files).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "/api/dictionary_data":
                return words(Long.MIN_VALUE, Long.MAX_VALUE).toString();
            case "/api/dictionary_data_update":
                return words(Long.parseLong(p.get("timestamp_from")), Long.parseLong(p.get("timestamp_to"))).toString();
            case "/api/translate":
                return translate(p.get("lang"), p.get("word"));
            case "/api/com.jalderia.dictionary.android":
                return data.get("version").getAsString();
            case "/api/register":
                return register(p);
            case "/api/login": {
                User user = users.get(p.getOrDefault("email", ""));
                if (user == null || !user.password.equals(p.getOrDefault("password", ""))) return status(1, "Wrong e-mail or password", null);
                return status(0, "Welcome back, " + user.name, user);
            }
            case "/api/forgot_password": {
                User user = users.get(p.getOrDefault("username", ""));
                if (user == null) return status(1, "No account uses " + p.get("username"), null);
                return status(0, "A new password has been sent to " + user.username, null);
            }
            case "/api/change_password": {
                User user = users.get(p.getOrDefault("username", ""));
                if (user == null) return status(1, "Unknown user", null);
                if (!user.password.equals(p.getOrDefault("old_password", ""))) return status(2, "The old password is wrong", null);
                user.password = p.getOrDefault("new_password", "");
                return status(0, "The password has been changed", null);
            }
            case "/api/profile_edit":
                return editProfile(p, files);
            case "/api/favorite_add":
                favoritesOf(p.get("user_id"), p.get("lang")).put(p.get("word"), p.get("translation"));
                return status(0, "Saved", null);
            case "/api/favorite_delete":
                favoritesOf(p.get("user_id"), p.get("lang")).remove(p.get("word"));
                return status(0, "Deleted", null);
            case "/api/favorite_list": {
                JsonObject lists = new JsonObject();
                for (String lang : new String[] {"en", "id"}) {
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, String> e : favoritesOf(p.get("user_id"), lang).entrySet()) list.add(word(e.getKey(), e.getValue()));
                    lists.add(lang, list);
                }
                return lists.toString();
            }
            case "/api/push_token":
                // A System property, so that a test in any sandbox of this JVM can read it
                System.setProperty("stubserver.push_token." + p.get("user_id"), p.get("token"));
                return status(0, "Token saved", null);
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    /** Words whose "changed" time (seconds) lies in [from, to], in the app's {"en":[…],"id":[…]} shape. */
    private JsonObject words(long from, long to) {
        JsonObject result = new JsonObject();
        for (String lang : new String[] {"en", "id"}) {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : data.getAsJsonObject("words").getAsJsonArray(lang)) {
                JsonArray w = e.getAsJsonArray();
                long changed = w.get(2).getAsLong();
                if (changed >= from && changed <= to) list.add(word(w.get(0).getAsString(), w.get(1).getAsString()));
            }
            result.add(lang, list);
        }
        return result;
    }

    /** lang is the target language: the word is looked up among the other language's words. */
    private String translate(String lang, String word) {
        for (com.google.gson.JsonElement e : data.getAsJsonObject("words").getAsJsonArray("en".equals(lang) ? "id" : "en")) {
            JsonArray w = e.getAsJsonArray();
            if (w.get(0).getAsString().equalsIgnoreCase(word.trim())) return w.get(1).getAsString();
        }
        return "";
    }

    private synchronized String register(Map<String, String> p) {
        String username = p.getOrDefault("username", "");
        if (username.isEmpty()) return status(1, "An e-mail address is required", null);
        User user = users.get(username);
        boolean viaApp = "api".equals(p.get("source"));
        if (user != null) {
            // Accounts from Google or Facebook sign in again through register
            if (viaApp || !p.get("source").equals(user.source)) return status(1, username + " is already registered", null);
            return status(0, "Welcome back, " + user.name, user);
        }
        user = new User();
        user.user_id = users.size() + 1;
        user.username = username;
        user.password = p.getOrDefault("password", "");
        user.name = p.getOrDefault("name", "");
        user.address = p.getOrDefault("address", "");
        user.mobile_number = p.getOrDefault("mobile_number", "");
        user.picture_url = p.getOrDefault("picture_url", "");
        user.source = p.get("source");
        users.put(username, user);
        return status(0, "Registration succeeded", user);
    }

    private String editProfile(Map<String, String> p, Map<String, byte[]> files) {
        User user = null;
        for (User u : users.values()) if (String.valueOf(u.user_id).equals(p.get("user_id"))) user = u;
        if (user == null) return status(1, "Unknown user", null);
        user.name = p.get("name");
        user.address = p.get("address");
        user.mobile_number = p.get("mobile_number");
        if (files.containsKey("photo")) {
            String name = "photo_" + System.currentTimeMillis() + ".jpg";
            uploads.put("/assets/img/user/" + user.user_id + "/" + name, files.get("photo"));
            user.picture_url = "http://www.dictionary.example/assets/img/user/" + user.user_id + "/" + name;
        }
        return status(0, "Profile saved", user);
    }

    private Map<String, String> favoritesOf(String userId, String lang) {
        return favorites.computeIfAbsent(userId + "/" + lang, k -> new LinkedHashMap<>());
    }

    private static JsonObject word(String word, String translation) {
        JsonObject o = new JsonObject();
        o.addProperty("word", word);
        o.addProperty("translation", translation);
        return o;
    }

    private static String status(int status, String message, User user) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (user != null) {
            JsonObject d = GSON.toJsonTree(user).getAsJsonObject();
            d.remove("password");
            d.remove("source");
            o.add("data", d);
        }
        return o.toString();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(URLDecoder.decode(pair, "UTF-8"), "");
            else map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** Reads each part of a multipart/form-data body: text fields into params, files into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            int n = headers.indexOf("name=\"");
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
