/*
 * Stand-in for the app's back-end server (the host behind common_url, common_url_ifive and
 * common_image_url). It listens on 127.0.0.1 and computes each reply from the request and its
 * Store. Start it alone with: java -cp <test class path> stubserver.StubServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves POST and GET "/asd/&lt;endpoint&gt;" and "/ifive/&lt;endpoint&gt;" from one registry of
 * handlers, one area file each, and GET "/images/&lt;file&gt;" from the store's uploaded images.
 */
public class StubServer {

    /** One endpoint: computes the reply from the request and the store. */
    public interface Handler {
        JSONObject handle(Request r) throws Exception;
    }

    /** What the app sent: the JSON body (empty for GET) and the access_token query parameter. */
    public static class Request {
        public final String method;
        /** "asd" or "ifive": the URL prefix. */
        public final String area;
        public final String endpoint;
        /** The access_token query parameter, "" when absent. */
        public final String token;
        public final Map<String, String> query;
        public final JSONObject body;

        Request(String method, String area, String endpoint, Map<String, String> query, JSONObject body) {
            this.method = method;
            this.area = area;
            this.endpoint = endpoint;
            this.query = query;
            this.token = query.containsKey("access_token") ? query.get("access_token") : "";
            this.body = body;
        }
    }

    /**
     * The reply codes the app reads from status_code (JsonRequest): the values of the string
     * resources failure_status (forced update) and deActivate_status (deactivation).
     */
    static final String FAILURE_STATUS = appString("failure_status", "FAILURE_STATUS");
    static final String DEACTIVATE_STATUS = appString("deActivate_status", "DEACTIVATE_STATUS");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newCachedThreadPool();
        AuthHandlers.register(routes, store);
        PlanHandlers.register(routes, store);
        FeedHandlers.register(routes, store);
        HistoryHandlers.register(routes, store);
        SeedProdHandlers.register(routes, store);
        HomeHandlers.register(routes, store);
        DashboardHandlers.register(routes, store);
        ManagerHandlers.register(routes, store);
        LegacyHandlers.register(routes, store);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a server with a freshly seeded store on 127.0.0.1 at this port. */
    public static StubServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, Store.load());
        http.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /**
     * The status_code reply for a user flagged "needs_update" or "deactivated" in the store, else
     * null. The app checks every reply for it.
     */
    static JSONObject statusReply(JSONObject user) {
        JSONObject reply = new JSONObject();
        if (user.optBoolean("deactivated")) {
            Store.put(reply, "status_code", DEACTIVATE_STATUS);
            Store.put(reply, "message", "Your account has been deactivated");
            return reply;
        }
        if (user.optBoolean("needs_update")) {
            Store.put(reply, "status_code", FAILURE_STATUS);
            Store.put(reply, "message", "A new version of the app is available. Please update.");
            return reply;
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String area = parts.length > 1 ? parts[1] : "";
        String name = parts.length > 2 ? parts[2] : "";
        int code = 200;
        JSONObject reply;
        try {
            if (area.equals("images")) {
                serveImage(exchange, name);
                return;
            }
            Handler handler = routes.get(name);
            if (!(area.equals("asd") || area.equals("ifive")) || handler == null) {
                code = 404;
                reply = new JSONObject();
                Store.put(reply, "message", "Unknown endpoint: " + exchange.getRequestURI().getPath());
            } else {
                String text = readBody(exchange.getRequestBody());
                JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                Request r = new Request(exchange.getRequestMethod(), area, name,
                        query(exchange.getRequestURI().getRawQuery()), body);
                synchronized (store) {
                    JSONObject user = store.userByToken(r.token);
                    reply = user == null ? null : statusReply(user);
                    if (reply == null) {
                        reply = handler.handle(r);
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = new JSONObject();
            Store.put(reply, "message", String.valueOf(e));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = store.image(name);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /**
     * The value of one of the app's string resources from src/main/res/values/strings.xml
     * (relative to the working directory), so the server answers with the codes the app compares
     * against; the fallback when the file or the name is missing.
     */
    static String appString(String name, String fallback) {
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
            return m.find() ? m.group(1).trim() : fallback;
        } catch (IOException e) {
            return fallback;
        }
    }
}
