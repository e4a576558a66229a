/*
 * A stand-in for the app's backend server.
 *
 * The app (com.zaldatia.jzs) calls one backend under many placeholder hosts
 * (https://api.example/..., https://app-server.example/..., https://api.app.example/api/..., ...).
 * That server can't be had, so this small HTTP server on 127.0.0.1 answers in its place. The app
 * reaches it through one setting that rewrites every request's scheme, host and port to this
 * server's URL and keeps the path and query; this server therefore routes by URL path only.
 *
 * It keeps its state in memory, seeded at start from one plain data file (stubs/backend/data.json,
 * or the file named by the system property "backend.data"). Every answer is computed from the
 * request and that state: logins check phone/password (or a code this server issued), lists page
 * with "page", searches filter by keyword, and so on. It also serves small generated media under
 * /media/ (placeholder PNGs, a PDF score, a WAV tone, an .lrc lyric, a tiny HTML page) and the
 * files uploaded to it (/media/upload/...); string values of answers that start with "/media/" are
 * expanded to absolute URLs on this server.
 *
 * Endpoints live in tables of path -> handler, one class per area (StartApi, AccountApi, NewsApi,
 * CourseApi, PerformApi, ReadApi, SearchApi, MyApi for the Java program; KtAccountApi, KtContentApi,
 * KtMoneyApi for the Kotlin version), each registered from the constructor below. Requests carry
 * their headers too (Req.header): the Kotlin client's user endpoints (userRoute) know the user by
 * "Authorization: Bearer <token>", the token its login was given.
 * Start by hand: java -cp <classes>:gson.jar backend.Backend [port]   (0 = any free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** One endpoint. Returns a JsonElement, any Gson-serialisable object, or a {@link Raw}. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A Kotlin user endpoint: gets the user the request's bearer token names. */
    public interface UserHandler {
        Object handle(Req q, JsonObject user) throws Exception;
    }

    /** A non-JSON answer (media). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String type;
        public final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store;
    private final boolean log = Boolean.getBoolean("backend.log");
    private HttpServer server;
    private ExecutorService pool;
    private final Object gate = new Object();
    private boolean held;

    private Backend(Store store) {
        this.store = store;
        StartApi.register(this);
        AccountApi.register(this);
        NewsApi.register(this);
        CourseApi.register(this);
        PerformApi.register(this);
        ReadApi.register(this);
        SearchApi.register(this);
        MyApi.register(this);
        KtAccountApi.register(this);
        KtContentApi.register(this);
        KtMoneyApi.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), seeded from the default data file. */
    public static Backend start(int port) throws IOException {
        return start(port, dataFile());
    }

    public static Backend start(int port, Path data) throws IOException {
        Backend b = new Backend(Store.load(data));
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    /** The data file: system property backend.data, else stubs/backend/data.json under the working dir. */
    public static Path dataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * While held, API requests wait (at most 5 s) before they are answered, as a real network's answers
     * come after a new screen's first frame; media are served at once.
     */
    public void hold(boolean on) {
        synchronized (gate) {
            held = on;
            gate.notifyAll();
        }
    }

    private void awaitRelease() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        synchronized (gate) {
            while (held && System.currentTimeMillis() < end) gate.wait(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    /** Adds (or replaces) the handler of one URL path. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /**
     * Adds a Kotlin user endpoint: the user is the one whose login token comes as "Authorization:
     * Bearer <token>"; without a known token the answer is HTTP 401 {code:401, message}, which the
     * client's LoggingInterceptor takes as a lost login.
     */
    public void userRoute(String path, UserHandler h) {
        route(path, q -> {
            JsonObject u = q.store.userByToken(q.header("Authorization"));
            if (u != null) return h.handle(q, u);
            return new Raw(401, "application/json;charset=utf-8", GSON.toJson(ktFail(401, "请先登录")).getBytes(StandardCharsets.UTF_8));
        });
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8765);
        if (System.getProperty("backend.log") == null) System.setProperty("backend.log", "true");
        Backend b = start(port);
        System.out.println("backend stand-in listening on " + b.url() + " (data " + dataFile().toAbsolutePath() + ")");
        System.out.println("point the app at it with -Dbackend.url=" + b.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        String path = ex.getRequestURI().getRawPath();
        Req q = null;
        try {
            q = Req.parse(ex, this);
            path = q.path;
            Part up = store.uploads.get(path);
            if (up != null) {
                out = new Raw(200, up.type, up.data);
            } else if (path.startsWith("/media/")) {
                out = Media.serve(q);
            } else {
                Handler h = routes.get(path);
                if (h == null && path.length() > 1 && path.endsWith("/")) h = routes.get(path.substring(0, path.length() - 1));
                if (h == null) {
                    System.err.println("backend: no route for " + ex.getRequestMethod() + " " + path);
                    out = json(404, obj("code", 404, "msg", "no route: " + path));
                } else {
                    awaitRelease();
                    Object r;
                    synchronized (store) {
                        r = h.handle(q);
                    }
                    out = r instanceof Raw ? (Raw) r : json(200, r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, obj("code", 500, "msg", String.valueOf(e)));
        }
        if (log) System.out.println("backend: " + ex.getRequestMethod() + " " + path
                + (q == null ? "" : " " + q.params) + " -> " + out.status);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Raw json(int status, Object r) {
        JsonElement tree = r instanceof JsonElement ? ((JsonElement) r).deepCopy() : GSON.toJsonTree(r);
        tree = expand(tree);
        return new Raw(status, "application/json;charset=utf-8", GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    /** Turns every string value "/media/..." into an absolute URL on this server. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(expand(en.getValue()));
        }
        return e;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A JsonObject from key/value pairs; values go through Gson (JsonElements are kept). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    public static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    public static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** {code:1, msg, ...}: a Java-bean answer that succeeded. */
    public static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    /** {code:0, msg}: a Java-bean answer that was refused. */
    public static JsonObject fail(String msg) {
        return obj("code", 0, "msg", msg);
    }

    /** The server's clock as the app shows it: yyyy-MM-dd HH:mm:ss (days added, may be negative). */
    public static String now(int plusDays) {
        return java.time.LocalDateTime.now().plusDays(plusDays).withNano(0).toString().replace('T', ' ');
    }

    /** A "/media/..." value as an absolute URL on this server (for values the app splits itself). */
    public static String abs(Req q, String v) {
        return v.startsWith("/media/") ? q.backend.url() + v : v;
    }

    /** A page of items built by view, in the given order. */
    public static JsonArray pageOf(List<JsonObject> all, Req q, int size, java.util.function.Function<JsonObject, JsonElement> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : page(all, q, size)) a.add(view.apply(o));
        return a;
    }

    /** The Kotlin version's envelope (base/net BaseResult): int code 0 = success, status, message, data. */
    public static JsonObject kt(Object data) {
        return obj("code", 0, "status", "success", "message", "", "data", data);
    }

    /** An amount as a JSON number without trailing zeros (0, 19.9, 29): a Kotlin String field reads it as "0", "19.9". */
    public static java.math.BigDecimal num(double v) {
        return new java.math.BigDecimal(java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString());
    }

    public static JsonObject ktFail(int code, String message) {
        return obj("code", code, "status", "error", "message", message, "data", null);
    }

    /**
     * One page of a list: page is 1-based (values below 1 count as 1), size from the request's
     * limit/per_page/pagesize/page_size parameter when it sends one, else the given default.
     */
    public static <T> List<T> page(List<T> all, Req q, int defaultSize) {
        int size = pageSize(q, defaultSize);
        int from = (Math.max(1, q.integer("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int pageSize(Req q, int defaultSize) {
        for (String k : new String[] {"limit", "per_page", "pagesize", "page_size", "pageSize"}) {
            int v = q.integer(k, 0);
            if (v > 0) return v;
        }
        return defaultSize;
    }

    /** A Laravel-style page (the Kotlin PageBean): current_page, data, last_page, per_page, total, ... */
    public static JsonObject laravelPage(List<? extends JsonElement> all, Req q, int defaultSize) {
        int size = pageSize(q, defaultSize);
        int cur = Math.max(1, q.integer("page", 1));
        int last = Math.max(1, (all.size() + size - 1) / size);
        List<? extends JsonElement> items = page(all, q, defaultSize);
        String base = q.backend.url() + q.path;
        int from = (cur - 1) * size + 1;
        JsonArray links = new JsonArray();
        links.add(obj("url", cur > 1 ? base + "?page=" + (cur - 1) : null, "label", "&laquo; Previous", "active", false));
        for (int p = 1; p <= last; p++) links.add(obj("url", base + "?page=" + p, "label", String.valueOf(p), "active", p == cur));
        links.add(obj("url", cur < last ? base + "?page=" + (cur + 1) : null, "label", "Next &raquo;", "active", false));
        return obj("current_page", cur, "data", arr(items),
                "first_page_url", base + "?page=1", "from", items.isEmpty() ? null : from,
                "last_page", last, "last_page_url", base + "?page=" + last, "links", links,
                "next_page_url", cur < last ? base + "?page=" + (cur + 1) : null, "path", base,
                "per_page", size, "prev_page_url", cur > 1 ? base + "?page=" + (cur - 1) : null,
                "to", items.isEmpty() ? null : from + items.size() - 1, "total", all.size());
    }

    // ------------------------------------------------------------------ request

    /** One request: path, headers, merged parameters (query + urlencoded/multipart/JSON body) and uploaded files. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Request headers by lower-case name (first value). */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, List<Part>> files = new LinkedHashMap<>();
        public final Backend backend;
        public final Store store;

        Req(String method, String path, Backend backend) {
            this.method = method;
            this.path = path;
            this.backend = backend;
            this.store = backend == null ? null : backend.store;
        }

        static Req parse(HttpExchange ex, Backend b) throws IOException {
            Req q = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), b);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) q.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            q.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (body.length > 0) {
                if (ct.startsWith("multipart/")) q.multipart(body, ct);
                else if (ct.contains("json")) q.jsonBody(new String(body, StandardCharsets.UTF_8));
                else q.form(new String(body, StandardCharsets.UTF_8));
            }
            return q;
        }

        /** A request header ("" when absent), e.g. header("Authorization") = "Bearer <token>" from the Kotlin client. */
        public String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }

        public String str(String k) {
            return str(k, "");
        }

        public String str(String k, String def) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? def : v.get(0);
        }

        public int integer(String k, int def) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String k, double def) {
            try {
                return Double.parseDouble(str(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean has(String k) {
            return !str(k).isEmpty();
        }

        public void put(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        void jsonBody(String s) {
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        void multipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = Math.max(dataStart, next - 2);
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = headerParam(head, "name"), filename = headerParam(head, "filename");
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (name != null) {
                    if (filename != null) files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Part(filename, type, data));
                    else put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        }
    }
}
