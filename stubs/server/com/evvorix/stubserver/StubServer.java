package com.evvorix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for the app's backend (not the real one, which can't be had): a plain JDK HttpServer on
 * 127.0.0.1. Every path of navigation.ApiUrls that a job posts to has a handler in one of the area
 * classes listed in AREAS; it reads the posted form field "data" (JSON), works on the State seeded
 * from stubs/server/seed.json, and answers {code, message, data}, encrypted as the app's
 * AesCipherUtil decrypts it. A path that needs a login and comes without a valid "token" cookie
 * gets code 602 (the app's "token invalid").
 *
 * Run: main(port [seedFile]); in tests: start(0) gives a free port.
 */
public class StubServer {
    public static final int CODE_OK = 200;
    public static final int CODE_FAIL = 300;
    public static final int CODE_TOKEN = 602;
    public static final String MSG_TOKEN = "登录已失效，请重新登录";

    /** The areas of the server; a new area adds one line (its class with a static register(Routes)). */
    static final List<Consumer<Routes>> AREAS = Arrays.asList(
            LoginHandlers::register,
            HomeHandlers::register,
            AccountHandlers::register,
            TaskHandlers::register,
            SignHandlers::register,
            AdvertHandlers::register,
            RedPacketHandlers::register,
            RedPackageHandlers::register,
            PeckHandlers::register,
            DiscoverHandlers::register,
            CplHandlers::register,
            ActiveHandlers::register,
            WebHandlers::register,
            CombinedHandlers::register,
            SurpriseHandlers::register,
            CpdHandlers::register,
            NumbActiveHandlers::register,
            CurrentNumbHandlers::register,
            SmallGameHandlers::register
    );

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static volatile StubServer running;
    private static StubServer shared;

    private final HttpServer http;
    private volatile State state;
    private final Crypto crypto;
    private final Routes routes = new Routes();
    private final boolean log;

    public StubServer(int port, State state, boolean log) throws IOException {
        this.state = state;
        this.log = log;
        this.crypto = new Crypto(state.root.get("aesKey").getAsString());
        for (Consumer<Routes> area : AREAS) {
            area.accept(routes);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The seed file: system property "stubserver.seed", else stubs/server/seed.json under the working directory. */
    public static Path seedFile() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    /** Starts a server with a fresh state from the seed; port 0 = a free port. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        running = new StubServer(port, State.load(seedFile()), Boolean.getBoolean("stubserver.log"));
        return running.port();
    }

    /**
     * For tests: one server per class loader (so per Robolectric sandbox, like the app's ApiUrls,
     * which reads the base address once), with a fresh state from the seed at every call.
     * port 0 = keep the current port (a free one at the first call); another port moves the server
     * there. Returns the port.
     */
    public static synchronized int shared(int port) throws IOException {
        if (shared != null && (port == 0 || port == shared.port())) {
            shared.state = State.load(seedFile());
        } else {
            if (shared != null) {
                shared.stop();
            }
            start(port);
            shared = running;
        }
        running = shared;
        return shared.port();
    }

    /** The server last started by start() (or shared()). */
    public static StubServer running() {
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public Routes routes() {
        return routes;
    }

    public Crypto crypto() {
        return crypto;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8600;
        Path seed = args.length > 1 ? Paths.get(args[1]) : seedFile();
        StubServer s = new StubServer(port, State.load(seed), true);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ (seed " + seed + ")");
    }

    // ---------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("apk/")) { // the task apps' downloadUrl: a placeholder install package
            byte[] apk = ("placeholder " + path).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        String token = cookie(ex, "token");
        State state = this.state;
        Req req = null;
        try {
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, form, files);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            }
            JsonObject data = new JsonObject();
            String raw = form.get("data");
            if (raw != null && !raw.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) {
                    data = e.getAsJsonObject();
                }
            }
            req = new Req(path, data, form, files, state);
            req.base = "http://127.0.0.1:" + port() + "/";
            Routes.Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(404, "接口不存在: " + path);
            }
            Object result;
            synchronized (state) {
                req.user = state.userOfToken(token);
                if (!route.open && req.user == null) {
                    throw new ApiError(CODE_TOKEN, MSG_TOKEN);
                }
                result = route.handler.handle(req);
            }
            reply.addProperty("code", CODE_OK);
            reply.addProperty("message", "success");
            JsonElement d = result == null ? new JsonObject()
                    : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            reply.add("data", d == null ? JsonNull.INSTANCE : d);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
            reply.add("data", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("message", "服务器错误: " + e);
            reply.add("data", new JsonObject());
        }
        String json = GSON.toJson(reply);
        if (log) {
            System.out.println("[stub] " + path + " " + (req == null ? "" : req.data) + " -> " + json);
        }
        if (req != null && req.newToken != null) {
            ex.getResponseHeaders().add("Set-Cookie", "token=" + req.newToken + "; Path=/");
        } else if (req != null && req.clearToken) {
            ex.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
        }
        byte[] out = crypto.encrypt(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String h : headers) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException ignored) {
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
