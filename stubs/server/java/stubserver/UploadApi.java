// Stand-in backend: the file store that the upload SDK stand-in (with a token this server issued) and multipart forms write (kept in memory, served back under files/<key>).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

public final class UploadApi {

    private static final class Stored {
        final String type;
        final byte[] data;

        Stored(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final Map<String, Stored> files = new ConcurrentHashMap<>();
    /** the upload tokens this server issued (getQiNiuToken) */
    final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** While set, each upload waits for it before reading its body (lets a test act mid-upload). */
    public volatile CountDownLatch hold;
    final String prefix;
    private int next = 1;

    UploadApi(BackendServer server) {
        prefix = server.baseUrl + "files/";
        server.routeRaw("upload", exchange -> {
            Map<String, String> query = BackendServer.parseForm(exchange.getRequestURI().getRawQuery());
            String key = query.get("key"), token = query.get("token"), length = exchange.getRequestHeaders().getFirst("Content-Length");
            CountDownLatch wait = hold;
            byte[] body = null;
            try {
                if (wait != null) {
                    wait.await();
                }
                body = BackendServer.readAll(exchange.getRequestBody());
            } catch (IOException | InterruptedException e) {
                // the uploader gave up before the whole body came: nothing is stored
            }
            int status;
            String answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = "{\"error\":\"POST only\"}";
            } else if (key == null || key.isEmpty() || key.contains("/") || token == null || !tokens.contains(token)) {
                status = 401;
                answer = "{\"error\":\"key and an issued token required\"}";
            } else if (body == null || length == null || body.length != Long.parseLong(length)) {
                status = 400;
                answer = "{\"error\":\"incomplete body\"}";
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

    /** Whether url is a file this store holds. */
    public boolean holds(String url) {
        return url != null && url.startsWith(prefix) && files.containsKey(url.substring(prefix.length()));
    }

    /** A plain image put in the store for a seeded image file, given by its name: its URL here. */
    String seededImage(String name) throws IOException {
        if (name.isEmpty()) {
            return name;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        return save(name, "image/png", png.toByteArray());
    }

    /** Stores a file under a new key and answers its URL. */
    synchronized String save(String fileName, String type, byte[] data) {
        String key = "f" + next++ + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, new Stored(type, data));
        return prefix + key;
    }
}
