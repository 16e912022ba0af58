// Stand-in for the app's backend (which can't be reached here): a small HTTP server on loopback
// that answers the app's calls from its own data file (data.json) and the state it keeps.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in backend. Routes by path only (the app's hosts are all rewritten to this server):
 * calls answer the envelope {"returnCode","errorMsg","data"} and need query token= of an app
 * token this server issued (all but /v1/Common/getAuth); pages answer HTML; /static/ serves the
 * files in the static folder beside the data file.
 */
public class StubServer {

    /** The areas of the backend; each adds its paths in register. */
    private static Api[] areas() {
        return new Api[]{new AppApi(), new UserApi(), new MyApi(), new HomeApi(), new DiscoverApi(), new WordApi()};
    }

    private static final String AUTH_PATH = "/v1/Common/getAuth";

    private final HttpServer http;
    private final State state = new State();
    private final JSONObject data;
    private final File dataDir;
    private final Map<String, List<Route>> calls = new HashMap<>();
    private final Map<String, Api.Page> pages = new HashMap<>();

    /** A handler with the condition on the fields under which it serves its path. */
    private static class Route {
        final Predicate<Map<String, String>> when;
        final Api.Handler handler;

        Route(Predicate<Map<String, String>> when, Api.Handler handler) {
            this.when = when;
            this.handler = handler;
        }
    }

    /** A success reply with its own errorMsg. */
    private static class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private StubServer(int port) throws IOException {
        String path = System.getProperty("japan.server.data", "stubs/server/data.json");
        File file = new File(path).getAbsoluteFile();
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        dataDir = file.getParentFile();
        for (Api area : areas()) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    /** The content of the data file. */
    public JSONObject data() {
        return data;
    }

    /** A server-relative URL ("/...") made absolute on this server; any other URL as it is. */
    public String url(String url) {
        return url != null && url.startsWith("/") ? baseUrl() + url : url;
    }

    /** Serves a call at path. */
    public void api(String path, Api.Handler handler) {
        api(path, fields -> true, handler);
    }

    /** Serves a call at a path several calls share: the first handler whose condition holds answers. */
    public void api(String path, Predicate<Map<String, String>> when, Api.Handler handler) {
        List<Route> routes = calls.get(path);
        if (routes == null) {
            routes = new ArrayList<>();
            calls.put(path, routes);
        }
        routes.add(new Route(when, handler));
    }

    /** Serves a web page at path (no app token needed). */
    public void page(String path, Api.Page page) {
        pages.put(path, page);
    }

    /** What a handler returns for a success reply with its own errorMsg. */
    public static Object reply(String message, Object data) {
        return new Reply(message, data);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> fields = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), fields);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
            if (pages.containsKey(path)) {
                send(exchange, "text/html; charset=utf-8", pages.get(path).html(fields).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/") && !path.contains("..")) {
                File file = new File(dataDir, path.substring(1));
                if (file.isFile()) {
                    send(exchange, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, "text/plain; charset=utf-8", new byte[0], 404);
                }
            } else {
                send(exchange, "application/json; charset=utf-8", call(path, fields).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Answers a call as the envelope's JSON text. */
    private String call(String path, Map<String, String> fields) {
        JSONObject envelope = new JSONObject(true);
        try {
            if (!AUTH_PATH.equals(path) && !state.isToken(fields.get("token"))) {
                throw new ApiError("40001", "token无效");
            }
            Api.Handler handler = null;
            for (Route route : calls.containsKey(path) ? calls.get(path) : new ArrayList<Route>()) {
                if (route.when.test(fields)) {
                    handler = route.handler;
                    break;
                }
            }
            if (handler == null) {
                throw new ApiError("40004", "接口不存在");
            }
            Object result = handler.handle(fields);
            Reply reply = result instanceof Reply ? (Reply) result : new Reply("成功", result);
            envelope.put("returnCode", "0");
            envelope.put("errorMsg", reply.message);
            envelope.put("data", reply.data);
        } catch (ApiError e) {
            envelope.put("returnCode", e.getCode());
            envelope.put("errorMsg", e.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("returnCode", "50000");
            envelope.put("errorMsg", "服务器错误");
            envelope.put("data", null);
        }
        return JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
    }

    private static void parse(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        send(exchange, type, body, 200);
    }

    private static void send(HttpExchange exchange, String type, byte[] body, int status) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server on args[0] (default 8080) and runs until killed. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
        System.out.println("Start the app with -Djapan.server=" + server.baseUrl());
    }

    /** The folder of the data file (static/ lies in it). */
    public File dataDir() {
        return dataDir;
    }
}
