// Stand-in backend: the paths several job areas share: an expert's Person, follows, pay password checks, categories.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PersonApi {

    /** Lets a job area add what it keeps to the Person that getPersonInfo answers. */
    interface PersonPart {
        void fill(Map<String, Object> person, State.Expert expert, String viewerUid);
    }

    private final List<PersonPart> parts = new ArrayList<>();
    private final BackendServer server;

    PersonApi(BackendServer server) {
        this.server = server;
        AccountApi accounts = server.accounts;
        server.route("api/getPersonInfo", form -> {
            State.Expert e = server.state.expert(form.get("mid"));
            return e == null ? BackendServer.fail("-1", "值者不存在") : BackendServer.ok(person(e, form.get("uid")));
        });
        server.route("api/requestCheckPayPass", form -> passAnswer(form));
        server.route("api/checkPayPass", form -> passAnswer(form));
        server.route("api/requestAddFriend", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            String mid = form.get("mid");
            if (user == null || server.state.expert(mid) == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            user.follows.remove(mid);
            if ("1".equals(form.get("add"))) {
                user.follows.add(mid);
            }
            return BackendServer.ok(null);
        });
        server.route("api/getAllPersonClassify", form -> {
            List<Object> list = new ArrayList<>();
            for (State.ClassifyGroup group : server.state.personClassify) {
                if ("1".equals(form.get("type"))) {
                    list.add(State.map("id", "-1", "title", group.title));
                }
                list.addAll(group.child);
            }
            return BackendServer.ok(list);
        });
        server.route("api/getResourceClassify", form -> BackendServer.ok(server.state.resourceClassify));
    }

    void addPart(PersonPart part) {
        parts.add(part);
    }

    /** How many users follow the expert mid. */
    int fans(String mid) {
        int n = 0;
        for (AccountApi.User u : server.accounts.all()) {
            n += u.follows.contains(mid) ? 1 : 0;
        }
        return n;
    }

    /** The expert's page for this viewer, keys as bean.Person reads them. */
    Map<String, Object> person(State.Expert e, String viewerUid) {
        State state = server.state;
        AccountApi.User owner = server.accounts.user(e.uid), viewer = server.accounts.user(viewerUid);
        int[] counts = new int[4]; // free audio, paid audio, free video, paid video
        for (State.Resource r : state.resources) {
            if (r.mid.equals(e.mid)) {
                counts[("2".equals(r.type) ? 2 : 0) + (Double.parseDouble(r.money) > 0 ? 1 : 0)]++;
            }
        }
        int posts = 0, events = 0;
        for (State.Post p : state.posts) {
            posts += p.uid.equals(e.uid) ? 1 : 0;
        }
        for (State.Event ev : state.events) {
            events += ev.uid.equals(e.uid) && "1".equals(ev.status) ? 1 : 0;
        }
        State.Packet packet = null;
        for (State.Packet p : state.packets) {
            packet = p.mid.equals(e.mid) ? p : packet;
        }
        boolean grabbed = false;
        for (int i = 0; packet != null && i < packet.grabs.size(); i++) {
            grabbed |= packet.grabs.get(i).uid.equals(viewerUid);
        }
        int fans = fans(e.mid);
        Map<String, Object> p = State.map("id", e.mid, "uid", e.uid, "user_nicename", owner.user_nicename,
                "avatar", owner.avatar, "name", owner.user_login, "hangye", e.hangye, "organ", e.organ,
                "duty", e.duty, "trade", e.trade, "tel", e.tel, "money", e.money, "need", e.need,
                "need_time", e.need_time, "spec_time", e.spec_time, "speciality", e.speciality,
                "number", String.valueOf(e.speciality.size()), "yue", e.yue, "y_money", e.y_money, "y_tel", e.y_tel,
                "is_about", "0", "about", "0", "isconsultation", e.isconsultation, "manyi", e.manyi,
                "no_manyi", e.no_manyi, "total_money", e.total_money, "browse", e.browse, "fans", String.valueOf(fans),
                "guanzhu", viewer != null && viewer.follows.contains(e.mid) ? "1" : "0", "commentCount", "0",
                "graphic_text", String.valueOf(posts), "voice_num", String.valueOf(counts[0]),
                "voice", String.valueOf(counts[1]), "video_num", String.valueOf(counts[2]),
                "video", String.valueOf(counts[3]), "signup_number", String.valueOf(events),
                "fans_endtime", e.fans_endtime, "randstr", e.randstr, "qunname", e.qunname,
                "group_number", String.valueOf(fans),
                "red_status", packet != null && !packet.parts.isEmpty() ? "1" : "0", "red", grabbed ? "1" : "0",
                "need_red", "0", "spec_red", "0", "imgText_red", "0", "voiceo_red", "0", "video_red", "0",
                "need_status", "0", "spec_status", "0");
        for (PersonPart part : parts) {
            part.fill(p, e, viewerUid);
        }
        return p;
    }

    /** A resource as bean.AudioAndVideo reads it, for this viewer. */
    Map<String, Object> resource(State.Resource r, String viewerUid) {
        AccountApi.User owner = server.accounts.byMid(r.mid);
        return State.map("id", r.id, "mid", r.mid, "user_nicename", owner.user_nicename, "avatar", owner.avatar,
                "type", r.type, "title", r.title, "url", r.url.startsWith("http") ? r.url : server.baseUrl + r.url,
                "money", r.money, "free_time", r.free_time, "time", r.time, "addtime", r.addtime,
                "playednum", r.playednum, "praise", String.valueOf(r.likers.size()),
                "is_pay", r.buyers.contains(viewerUid) || r.players.contains(viewerUid) ? "1" : "0",
                "is_praise", r.likers.contains(viewerUid) ? "1" : "0");
    }

    /** An event as bean.Action reads it; the sign-ups and their new mark only for its owner. */
    Map<String, Object> action(State.Event e, String viewerUid) {
        AccountApi.User owner = server.accounts.user(e.uid);
        boolean own = e.uid.equals(viewerUid);
        Map<String, Object> a = State.map("id", e.id, "uid", e.uid, "mid", owner.mid, "avatar", owner.avatar,
                "user_nicename", owner.user_nicename, "title", e.title, "content", e.content,
                "images", e.images.startsWith("http") ? e.images : server.baseUrl + e.images, "addr", e.addr,
                "tel", e.tel, "values", e.values, "e_time", e.e_time, "status", e.status,
                "signup_number", String.valueOf(e.user_info.size()), "signup_red", own ? e.signup_red : "0");
        if (own) {
            a.put("user_info", e.user_info);
        }
        return a;
    }

    private Object passAnswer(Map<String, String> form) {
        return server.accounts.payPassOk(form.get("uid"), form.get("paypass"))
                ? BackendServer.ok(null) : BackendServer.fail("-1", "支付密码错误");
    }
}
