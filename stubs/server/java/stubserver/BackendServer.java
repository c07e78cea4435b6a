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
    private final String seedJson;
    /** this server's address, ending in "/" */
    final String baseUrl;
    public final State state;
    public final AccountApi accounts;
    public final UploadApi files;
    final PersonApi persons;
    public final PromoterApi promoters;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + port + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seedJson = new String(readAll(in), StandardCharsets.UTF_8);
        }
        state = seed(State.class);
        accounts = new AccountApi(this, seed(Seed.class));
        ImApi.register(this);
        files = new UploadApi(this);
        for (State.Post post : state.posts) {
            for (int i = 0; i < post.images.size(); i++) {
                post.images.set(i, files.seededImage(post.images.get(i)));
            }
        }
        for (State.Event event : state.events) {
            event.images = files.seededImage(event.images);
        }
        persons = new PersonApi(this);
        new ResourceApi(this);
        new NoticeApi(this);
        promoters = new PromoterApi(this);
        new ProfileApi(this);
        new WalletApi(this);
        new EventApi(this);
        new ConsultApi(this);
        new HomeApi(this);
        new MineApi(this);
        new PublishApi(this);
    }

    /** The seed data file, stubs/server/data/seed.json, read as the given class (its other keys left out). */
    <T> T seed(Class<T> type) {
        return GSON.fromJson(seedJson, type);
    }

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
                    byte[] raw = readAll(exchange.getRequestBody());
                    String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                    if (type.startsWith("multipart/form-data")) {
                        form.putAll(parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")));
                    } else {
                        form.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
                    }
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

    /** Text parts as fields; each file part goes to the file store and its field holds the file's URL. */
    private Map<String, String> parseMultipart(byte[] raw, String boundary) {
        Map<String, String> form = new HashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1), delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headStart = start + delimiter.length() + 2, next = text.indexOf("\r\n" + delimiter, headStart);
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            byte[] body = java.util.Arrays.copyOfRange(raw, headEnd + 4, next);
            String name = attribute(head, "name"), file = attribute(head, "filename");
            if (name != null && file != null) {
                String type = head.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1");
                form.put(name, files.save(file, head.equals(type) ? "application/octet-stream" : type, body));
            } else if (name != null) {
                form.put(name, new String(body, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
        return form;
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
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
