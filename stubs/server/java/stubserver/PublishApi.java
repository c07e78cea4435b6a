// Stand-in backend: publishing (upload tokens, registering an uploaded audio or video, image posts) and the clauses.
package stubserver;

import java.security.SecureRandom;
import java.util.Map;

public final class PublishApi {

    /** Clause HTML by type: 1 推广商协议, 2 用户协议, 3 发布协议. */
    static final class Clauses {
        Map<String, String> clauses;
    }

    private final SecureRandom random = new SecureRandom();

    PublishApi(BackendServer server) {
        State state = server.state;
        Map<String, String> clauses = server.seed(Clauses.class).clauses;
        server.route("api/getQiNiuToken", form -> {
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            server.files.tokens.add(token);
            return BackendServer.ok(State.map("token", token, "url", server.files.prefix));
        });
        server.route("api/uploadResourceToSever", form -> {
            String mid = form.get("mid"), type = form.get("type");
            if (state.expert(mid) == null || !server.files.holds(form.get("url"))
                    || !("1".equals(type) || "2".equals(type)) || form.get("title") == null) {
                return BackendServer.fail("-1", "上传失败");
            }
            State.Resource r = new State.Resource();
            r.id = state.newId();
            r.mid = mid;
            r.type = type;
            r.title = form.get("title");
            r.url = form.get("url");
            r.money = form.getOrDefault("money", "0");
            r.free_time = form.getOrDefault("free_time", "0");
            r.classifyid = form.get("classifyid");
            r.addtime = State.now();
            state.resources.add(r);
            return BackendServer.ok(r.id);
        });
        // image1..imageN arrive as the URLs of the stored files
        server.route("api/publishImages", form -> {
            AccountApi.User user = server.accounts.user(form.get("uid"));
            if (user == null || state.expert(user.mid) == null) {
                return BackendServer.fail("-1", "发布失败");
            }
            State.Post post = new State.Post();
            post.id = state.newId();
            post.uid = user.id;
            post.title = form.getOrDefault("content", "");
            for (int i = 1; form.containsKey("image" + i); i++) {
                post.images.add(form.get("image" + i));
            }
            post.addtime = State.now();
            state.posts.add(post);
            return BackendServer.ok(post.id);
        });
        server.route("api/requestGetClause", form -> {
            String html = clauses.get(form.get("type"));
            return html == null ? BackendServer.fail("-1", "没有该协议") : BackendServer.ok(html);
        });
    }
}
