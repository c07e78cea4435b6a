// Stand-in backend: the file store that the upload SDK stand-in and multipart forms write (kept in memory, served back under files/<key>).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadApi {

    private static final class Stored {
        final String type;
        final byte[] data;

        Stored(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final Map<String, Stored> files = new ConcurrentHashMap<>();
    private final String prefix;
    private int next = 1;

    UploadApi(BackendServer server) {
        prefix = server.baseUrl + "files/";
        server.routeRaw("upload", exchange -> {
            Map<String, String> query = BackendServer.parseForm(exchange.getRequestURI().getRawQuery());
            String key = query.get("key"), token = query.get("token");
            byte[] body = BackendServer.readAll(exchange.getRequestBody());
            int status;
            String answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = "{\"error\":\"POST only\"}";
            } else if (key == null || key.isEmpty() || key.contains("/") || token == null || token.isEmpty()) {
                status = 401;
                answer = "{\"error\":\"key and token required\"}";
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                files.put(key, new Stored(type == null ? "application/octet-stream" : type, body));
                status = 200;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("key", key);
                info.put("fsize", body.length);
                answer = BackendServer.GSON.toJson(info);
            }
            BackendServer.send(exchange, status, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        });
        server.routeRaw("files", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Stored file = path.startsWith("/files/") ? files.get(path.substring("/files/".length())) : null;
            if (file == null) {
                BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                BackendServer.send(exchange, 200, file.type, file.data);
            }
        });
    }

    /** Stores a file under a new key and answers its URL. */
    synchronized String save(String fileName, String type, byte[] data) {
        String key = "f" + next++ + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, new Stored(type, data));
        return prefix + key;
    }
}
