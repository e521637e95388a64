// Stand-in for the app's servers: the travel backend, the payment gateway and the map-distance
// service, on this machine (stubs/hosts points their host names here). Plain HTTP on port 80 and
// HTTPS on port 443; replies are computed from the request and the catalogue in stubs/server/data.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Answers one request; returns a String (sent as it is), a byte[] (a PNG) or an object sent as JSON. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request as the routes see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        /** The body parsed as JSON, or null when it is not a JSON object. */
        public final JsonObject json;

        Call(String method, String path, String rawQuery, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.query.putAll(form(rawQuery));
            JsonObject parsed = null;
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) parsed = element.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // a form or an empty body
            }
            this.json = parsed;
        }

        /** The envelope's payload object ({"apiname", "token", "payload"}), never null. */
        public JsonObject payload() {
            JsonElement payload = json == null ? null : json.get("payload");
            return payload != null && payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject();
        }

        /** A key of the payload as text, or "" when it is missing or null. */
        public String param(String key) {
            JsonElement value = payload().get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Map<String, Route> PATHS = new LinkedHashMap<>();
    private static final Map<String, Route> APIS = new LinkedHashMap<>();
    private static boolean started;
    private static byte[] image;

    private StubServer() {
    }

    /** Routes a request by its path (case ignored), whatever the host. */
    public static void path(String path, Route route) {
        PATHS.put(path.toLowerCase(), route);
    }

    /** Routes an envelope request by its "apiname", whatever the URL it is posted to. */
    public static void api(String apiname, Route route) {
        APIS.put(apiname.toLowerCase(), route);
    }

    /** Starts the servers once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started) return;
        AccountApi.register();
        ToursApi.register();
        CartApi.register();
        BookingApi.register();
        OutletApi.register();
        image = Files.readAllBytes(Paths.get("stubs/server/data/image.png"));

        String store = System.getProperty("javax.net.ssl.trustStore", "target/stub.jks");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        started = true;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buffer);
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), buffer.toString(StandardCharsets.UTF_8));
            Route route = PATHS.get(call.path.toLowerCase());
            if (route == null && call.json != null && call.json.has("apiname")) {
                route = APIS.get(call.json.get("apiname").getAsString().toLowerCase());
            }
            String lower = call.path.toLowerCase();
            if (route == null && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif"))) {
                route = c -> image;
            }
            Object answer = route == null ? null : route.handle(call);
            if (answer == null) {
                status = 404;
                reply = ("no route for " + call.method + " " + call.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (answer instanceof byte[]) {
                reply = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                reply = ((String) answer).getBytes(StandardCharsets.UTF_8);
                if (((String) answer).startsWith("<")) type = "text/html; charset=utf-8";
            } else {
                reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    /** Reads stubs/server/data/NAME.json. */
    public static JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name, e);
        }
    }

    /** A key of the object as trimmed text, or "" when the object or the key is missing or null. */
    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** A key holding a number or numeric text, or 0. */
    static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Decodes a query string or a form body. */
    public static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
