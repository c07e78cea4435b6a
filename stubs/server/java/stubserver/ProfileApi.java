// Stand-in backend: an expert's page (its resources, image posts, comments, new marks, paid contact), friends and fans.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public final class ProfileApi {

    /** A comment of user uid on the page of expert mid. */
    static final class Comment {
        String mid, uid, content, addtime;
    }

    /** A viewer's new marks on an expert's page: "1" images, "2" need, "3" tags, "4" audio, "5" video. */
    static final class Marks {
        String uid, mid;
        List<String> types = new ArrayList<>();
    }

    static final class Seed {
        Part profile;
    }

    static final class Part {
        List<Comment> comments = new ArrayList<>();
        List<Marks> marks = new ArrayList<>();
    }

    /** newest last */
    private final List<Comment> comments;
    /** "uid/mid/type" of each new mark not yet seen */
    private final Set<String> marks = new HashSet<>();
    /** "uid/mid" of each paid contact */
    private final Set<String> contacts = new HashSet<>();

    ProfileApi(BackendServer server) {
        Part seed = server.seed(Seed.class).profile;
        comments = seed.comments;
        for (Marks m : seed.marks) {
            for (String type : m.types) {
                marks.add(m.uid + "/" + m.mid + "/" + type);
            }
        }
        State state = server.state;
        AccountApi accounts = server.accounts;
        server.persons.addPart((p, e, viewer) -> {
            int count = 0, about = 0;
            for (Comment c : comments) {
                count += c.mid.equals(e.mid) ? 1 : 0;
            }
            for (String c : contacts) {
                about += c.endsWith("/" + e.mid) ? 1 : 0;
            }
            p.put("commentCount", String.valueOf(count));
            p.put("about", String.valueOf(about));
            p.put("is_about", contacts.contains(viewer + "/" + e.mid) ? "1" : "0");
            String[] keys = {"imgText_red", "need_red", "spec_red", "voiceo_red", "video_red"};
            for (int i = 0; i < keys.length; i++) {
                p.put(keys[i], marks.contains(viewer + "/" + e.mid + "/" + (i + 1)) ? "1" : "0");
            }
        });
        server.route("api/getPersonAudioAndVideo", form -> {
            List<Object> list = new ArrayList<>();
            for (State.Resource r : newestFirst(state.resources, r -> r.addtime)) {
                if (r.mid.equals(form.get("mid")) && r.type.equals(form.get("type"))) {
                    list.add(server.persons.resource(r, form.get("uid")));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/getPersonImages", form -> {
            State.Expert e = state.expert(form.get("mid"));
            List<Object> list = new ArrayList<>();
            for (State.Post p : newestFirst(state.posts, p -> p.addtime)) {
                if (e != null && p.uid.equals(e.uid)) {
                    List<String> images = new ArrayList<>();
                    for (String image : p.images) {
                        images.add(image.startsWith("http") ? image : server.baseUrl + image);
                    }
                    list.add(State.map("id", p.id, "uid", p.uid, "title", p.title, "images", images, "addtime", p.addtime));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/deleteImages", form -> state.posts.removeIf(p -> p.id.equals(form.get("id")))
                ? BackendServer.ok(null) : BackendServer.fail("-1", "图片不存在"));
        server.route("api/getMyComments", form -> {
            boolean received = "1".equals(form.get("type"));
            List<Object> list = new ArrayList<>();
            for (Comment c : newestFirst(comments, c -> c.addtime)) {
                if (received ? c.mid.equals(form.get("mid")) : c.uid.equals(form.get("uid"))) {
                    AccountApi.User shown = received ? accounts.user(c.uid) : accounts.byMid(c.mid);
                    list.add(State.map("avatar", shown.avatar, "user_nicename", shown.user_nicename,
                            "content", c.content, "addtime", c.addtime));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/requestSubmitComment", form -> {
            if (accounts.user(form.get("uid")) == null || state.expert(form.get("mid")) == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            Comment c = new Comment();
            c.mid = form.get("mid");
            c.uid = form.get("uid");
            c.content = form.get("content");
            c.addtime = State.now();
            comments.add(c);
            return BackendServer.ok(null);
        });
        server.route("api/requestCancelNewIcon", form -> {
            marks.remove(form.get("uid") + "/" + form.get("mid") + "/" + form.get("type"));
            return BackendServer.ok(null);
        });
        server.route("api/getMyFriendList", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            List<Object> list = new ArrayList<>();
            for (String mid : user == null ? new ArrayList<String>() : user.follows) {
                State.Expert e = state.expert(mid);
                AccountApi.User friend = accounts.user(e.uid);
                int red = 0;
                for (State.Packet p : state.packets) {
                    red += p.mid.equals(mid) && !p.parts.isEmpty() && !grabbed(p, user.id) ? 1 : 0;
                }
                list.add(State.map("mid", mid, "id", e.uid, "user_nicename", friend.user_nicename, "avatar", friend.avatar,
                        "organ", e.organ, "need", e.need, "speciality", e.speciality, "red", String.valueOf(red)));
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/getMyFansList", form -> {
            List<Object> list = new ArrayList<>();
            for (AccountApi.User u : accounts.all()) {
                if (u.follows.contains(form.get("mid"))) {
                    State.Expert e = state.expert(u.mid);
                    list.add(State.map("avatar", u.avatar, "user_nicename", u.user_nicename,
                            "content", e == null || e.organ == null ? "" : e.organ));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/requestSubmitContact", form -> {
            State.Expert e = state.expert(form.get("mid"));
            String uid = form.get("uid"), key = uid + "/" + form.get("mid");
            if (e == null || accounts.user(uid) == null || !"1".equals(e.yue) || contacts.contains(key)) {
                return BackendServer.fail("-1", "不能预约");
            }
            BigDecimal fee = new BigDecimal(e.y_money == null ? "0" : e.y_money);
            if (fee.signum() > 0 && !accounts.pay(uid, e.uid, fee, "预约" + accounts.user(e.uid).user_nicename, "被预约")) {
                return BackendServer.fail("-2", "余额不足");
            }
            contacts.add(key);
            return BackendServer.ok(null);
        });
    }

    private static boolean grabbed(State.Packet packet, String uid) {
        for (State.Grab g : packet.grabs) {
            if (g.uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The records by addtime, newest first; of equal times the later added first. */
    private static <T> List<T> newestFirst(List<T> records, Function<T, String> addtime) {
        List<T> list = new ArrayList<>(records);
        Collections.reverse(list);
        list.sort((a, b) -> Long.compare(Long.parseLong(addtime.apply(b)), Long.parseLong(addtime.apply(a))));
        return list;
    }
}
