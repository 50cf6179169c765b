package com.quavator.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's own server (driver.example, api.example, the custom app's base URL) and the
 * Baidu web APIs: an HTTP server on this machine that holds its state in memory and answers each
 * endpoint from that state and the request. The app keeps its URLs; the JVM's http.proxyHost and
 * http.proxyPort (set by the test run and the start command) send its requests here, so a request
 * arrives with the app's own host and path.
 * <p>
 * Each part of the app registers its endpoints in a {@link Part}; {@link #reset()} gives every part
 * fresh state.
 */
public class StubServer {
    /** One group of endpoints with its own state. */
    public interface Part {
        void register(StubServer server);
    }

    /** Answers one request: the returned object is sent as JSON (a byte[] or String as it is). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Request(String method, String host, String path, Map<String, String> query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The body as a JSON object (empty when there is none); form bodies are read as fields too. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) return new JsonObject();
            String b = body.trim();
            if (b.startsWith("{")) return JsonParser.parseString(b).getAsJsonObject();
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : parseQuery(b).entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        }

        /** A field of the JSON body, else of the query, else null. */
        public String param(String name) {
            JsonObject o = json();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                JsonElement e = o.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }
    }

    /** A file sent gzip-compressed, with no length (chunked). */
    public static class Gzipped {
        final byte[] bytes;

        public Gzipped(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new Gson();
    private static final String KEY = "com.quavator.stub.server";
    private static StubServer sInstance;

    /** The parts the server answers for. */
    private static Part[] parts() {
        return new Part[]{
                new InsideOrderPart(),
                new OldAppPart(),
                new OrdersPart(),
                new BackgroundPart(),
                new AirportOrderPart(),
                new TransferOrderPart(),
                new OutOrderPart(),
        };
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Part> state = new ConcurrentHashMap<>();
    private HttpServer http;

    /** The running server, started on the proxy port the settings name (one per JVM). */
    public static synchronized StubServer get() {
        if (sInstance == null) {
            sInstance = new StubServer();
            sInstance.reset();
            sInstance.start(Integer.getInteger("http.proxyPort", 18080));
        }
        return sInstance;
    }

    /** Fresh state for every part. */
    public static synchronized StubServer reset() {
        StubServer s = sInstance != null ? sInstance : get();
        s.routes.clear();
        s.state.clear();
        for (Part p : parts()) {
            s.state.put(p.getClass(), p);
            p.register(s);
        }
        return s;
    }

    /** The state of one part, for a test or the start command to fill or read. */
    @SuppressWarnings("unchecked")
    public <T extends Part> T part(Class<T> type) {
        return (T) state.get(type);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void start(int port) {
        try {
            // Another class loader of this JVM (a new Robolectric sandbox) may hold the port: take it over.
            Object previous = System.getProperties().get(KEY);
            if (previous instanceof HttpServer) ((HttpServer) previous).stop(0);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", this::serve);
            http.start();
            System.getProperties().put(KEY, http);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: port " + port, e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int code = 200;
        boolean gzip = false;
        String type = "application/json;charset=utf-8";
        try {
            String host = ex.getRequestURI().getHost();
            if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            Request req = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getPath(),
                    rawQuery == null ? new LinkedHashMap<>() : parseQuery(rawQuery),
                    new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            Route route = routes.get(req.path);
            if (route == null) {
                code = 404;
                out = ("no endpoint " + req.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = route.handle(req);
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else if (result instanceof Gzipped) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                        gz.write(((Gzipped) result).bytes);
                    }
                    out = bos.toByteArray();
                    type = "application/octet-stream";
                    gzip = true;
                } else {
                    out = (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (gzip) ex.getResponseHeaders().set("Content-Encoding", "gzip");
        ex.sendResponseHeaders(code, gzip ? 0 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app's reply holder: {status, message, result}; status 0 is success. */
    public static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("message", "ok");
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("message", message);
        return m;
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
