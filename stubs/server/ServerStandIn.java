// Stand-in for the app's own server: an HTTP server on 127.0.0.1 serving the config packs, files and business requests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start: {@code ServerStandIn.start(port, dataFile)} (port 0 picks a free one; see {@link #port()}),
 * or {@code java server.ServerStandIn [port] [dataFile]}. A missing data file is first copied from the seed
 * {@code stubs/server/data.json}.
 */
public final class ServerStandIn {
    public static final String SEED = "stubs/server/data.json";
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private final Store store;

    private ServerStandIn(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static ServerStandIn start(int port, Path dataFile) throws IOException {
        if (!Files.exists(dataFile)) {
            if (dataFile.toAbsolutePath().getParent() != null) {
                Files.createDirectories(dataFile.toAbsolutePath().getParent());
            }
            Files.copy(Paths.get(SEED), dataFile);
        }
        Store store = new Store(dataFile);
        HttpServer http = null;
        // Test runs beside each other on one machine take turns on the app's fixed port.
        for (long end = System.currentTimeMillis() + 600_000; http == null; ) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        ServerStandIn server = new ServerStandIn(http, store);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT — what the app's data files must name as its server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "target/server-data.json");
        ServerStandIn s = start(port, data);
        System.out.println("server stand-in on " + s.baseUrl() + " data " + data.toAbsolutePath());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            for (String[] wall : WALLS) {
                if (path.endsWith(wall[0])) {
                    send(ex, 200, "application/json; charset=utf-8", offerWall(wall, ex.getRequestURI().getRawQuery()));
                    return;
                }
            }
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String data = form(new String(body, StandardCharsets.UTF_8)).get("data");
                if (path.endsWith("/log/sendmsg.php")) {
                    String error = statistics(data == null ? null : Codec.openStatistics(data));
                    send(ex, error == null ? 200 : 400, "text/plain", (error == null ? "ok" : error).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String json = data == null ? null : Codec.openRequest(data);
                if (json == null) {
                    send(ex, 400, "text/plain", "bad request envelope".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                Api.Reply reply = Api.handle(json, store, "http://" + (host == null ? "127.0.0.1:" + port() : host));
                send(ex, 200, "application/octet-stream", Codec.sealReply(reply.toJson()));
                return;
            }
            byte[] out;
            String type = "application/octet-stream";
            synchronized (store) {
                if (path.endsWith("/log/getIp.php")) {
                    out = ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    out = Packs.get(store, path);
                    if (out != null && path.endsWith(".json")) {
                        type = "application/json; charset=utf-8";
                    } else if (out != null && path.endsWith(".html")) {
                        type = "text/html; charset=utf-8";
                    }
                }
            }
            if (out == null) {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, type, out);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Keeps one statistics event (statistics.events in the data) once it reads as StatisticalSendToolV4 builds
     * it: an event key, and the user key spliced from app_id, uid, client_time and behavior_type. Returns the
     * fault, or null.
     */
    private String statistics(String json) {
        if (json == null) {
            return "bad statistics envelope";
        }
        com.google.gson.JsonObject event = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        String key = Store.str(event, "app_id", "") + "_" + Store.str(event, "uid", "") + "_"
                + Store.str(event, "client_time", "") + "_" + Store.str(event, "behavior_type", "");
        if (Store.str(event, "msg_type", "").isEmpty() || !key.equals(Store.str(event, "single_user_analysis_obj_key", ""))) {
            return "bad statistics event";
        }
        synchronized (store) {
            Store.arr(store.section("statistics"), "events").add(event);
            store.save();
        }
        return null;
    }

    /** The offer walls that the land SDK's gainTaskTool asks: path, the wall's key in the catalog's offerWalls, where its parser reads the list. */
    private static final String[][] WALLS = {
            {"/try/API/try_api_list", "Playxwgame", "items"},
            {"/View/Wall_AdList_tasks.aspx", "JHhzlz", "items"},
            {"/api/cpx/getads", "mdappearn", "data"},
            {"/api/list", "PlayMultgame", "data"},
            {"/api/bid/commend", "jhbjhlkj", "data"},
            {"/app/token", "PlayCatgame", "payload.token"},
            {"/app/ad_list", "PlayCatgame", "payload.data"},
    };

    /** A wall's answer: status "0" and its items from the catalog at the key path ("a.b" nests); a token is the query's MD5. */
    private byte[] offerWall(String[] wall, String query) {
        com.google.gson.JsonObject reply = new com.google.gson.JsonObject();
        reply.addProperty("status", "0");
        com.google.gson.JsonObject at = reply;
        String[] keys = wall[2].split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            at = Store.obj(at, keys[i]);
        }
        String key = keys[keys.length - 1];
        if ("token".equals(key)) {
            at.addProperty(key, Codec.md5Hex(String.valueOf(query).getBytes(StandardCharsets.UTF_8)));
        } else {
            synchronized (store) {
                at.add(key, Store.arr(Store.obj(store.section("catalog"), "offerWalls"), wall[1]).deepCopy());
            }
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
