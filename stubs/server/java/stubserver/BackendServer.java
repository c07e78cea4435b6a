// Stand-in for the app's own backend (which can't be had): a small HTTP server on this machine, state in memory.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every route answers {"msgCode":"1","data":...} or {"msgCode":code,"msg":...}, computed from the
 * form parameters (url-encoded body or query) and the state. Paths the server does not serve yet
 * answer 404, which the app shows as a failed request.
 */
public final class BackendServer {

    public interface Handler {
        Object handle(Map<String, String> form) throws Exception;
    }

    public static final int DEFAULT_PORT = 8090;
    static final Gson GSON = new Gson();

    private final HttpServer http;
    public final AccountApi accounts;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Seed seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        accounts = new AccountApi(this, seed);
        ImApi.register(this);
        UploadApi.register(this);
    }

    /** The seed data file, stubs/server/data/seed.json. */
    static final class Seed {
        java.util.List<AccountApi.User> users;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgCode", "1");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgCode", code);
        answer.put("msg", msg);
        return answer;
    }

    public String uidForToken(String token) {
        return accounts.uidForToken(token);
    }

    public void route(String path, final Handler handler) {
        routeRaw(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
                    form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    Object answer;
                    synchronized (BackendServer.this) {
                        answer = handler.handle(form);
                    }
                    body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    status = 500;
                    body = GSON.toJson(fail("-500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
                }
                send(exchange, status, "application/json; charset=utf-8", body);
            }
        });
    }

    public void routeRaw(String path, HttpHandler handler) {
        http.createContext("/" + path, handler);
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }
}
