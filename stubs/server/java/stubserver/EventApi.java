// Stand-in backend: offline events: the lists, the detail, signing up, publish chances, creating, publishing and deleting.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class EventApi {

    /** This area's part of seed.json: the fee of one publish and the publish chances each uid has left. */
    static final class Seed {
        String eventFee;
        Map<String, Integer> eventChances;
    }

    private final BackendServer server;
    private final String fee;
    private final Map<String, Integer> chances = new HashMap<>();

    EventApi(BackendServer server) {
        this.server = server;
        Seed seed = server.seed(Seed.class);
        fee = seed.eventFee;
        if (seed.eventChances != null) {
            chances.putAll(seed.eventChances);
        }
        server.route("api/getAllActionList", form -> {
            List<Object> list = new ArrayList<>();
            for (State.Event e : newestFirst()) {
                if ("1".equals(e.status) && !ended(e)) {
                    list.add(server.persons.action(e, null));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/getActionList", form -> {
            List<Object> list = new ArrayList<>();
            for (State.Event e : newestFirst()) {
                if (e.uid.equals(form.get("uid")) && e.status.equals(form.get("type"))) {
                    list.add(server.persons.action(e, form.get("viewer")));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/requestActionDetail", form -> {
            State.Event e = event(form.get("id"));
            return e == null ? BackendServer.fail("-1", "活动不存在") : BackendServer.ok(server.persons.action(e, form.get("uid")));
        });
        server.route("api/requestSignUp", form -> {
            State.Event e = event(form.get("id"));
            String tel = form.get("tel");
            boolean signedUp = false;
            for (int i = 0; e != null && i < e.user_info.size(); i++) {
                signedUp |= e.user_info.get(i).tel.equals(tel);
            }
            if (e == null || !"1".equals(e.status) || ended(e) || signedUp || tel == null || form.get("name") == null) {
                return BackendServer.fail("-1", "报名失败");
            }
            State.SignUp s = new State.SignUp();
            s.name = form.get("name");
            s.tel = tel;
            s.addtime = State.now();
            e.user_info.add(s);
            e.signup_red = "1";
            return BackendServer.ok(null);
        });
        server.route("api/getPublishChanceAndFee", form ->
                BackendServer.ok(State.map("num", String.valueOf(chances(form.get("uid"))), "fee", fee)));
        server.route("api/requestBuyActionChance", form -> {
            String uid = form.get("uid");
            int num = Integer.parseInt(form.getOrDefault("num", "0"));
            if (num < 1 || !server.accounts.payPassOk(uid, form.get("paypass"))
                    || !server.accounts.debit(uid, new BigDecimal(fee).multiply(new BigDecimal(num)), "购买发布活动次数" + num + "次")) {
                return BackendServer.fail("-1", "购买失败");
            }
            chances.put(uid, chances(uid) + num);
            return BackendServer.ok(null);
        });
        server.route("api/requestCreateAction", form -> {
            AccountApi.User owner = server.accounts.user(form.get("uid"));
            String[] keys = {"title", "content", "addr", "tel", "values", "e_time", "image1"};
            for (String key : keys) {
                if (form.get(key) == null || form.get(key).trim().isEmpty()) {
                    return BackendServer.fail("-1", "创建活动失败");
                }
            }
            if (owner == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            State.Event e = new State.Event();
            e.id = server.state.newId();
            e.uid = owner.id;
            e.title = form.get("title");
            e.content = form.get("content");
            e.addr = form.get("addr");
            e.tel = form.get("tel");
            e.values = form.get("values");
            e.e_time = form.get("e_time");
            e.images = form.get("image1");
            e.addtime = State.now();
            server.state.events.add(e);
            return BackendServer.ok(null);
        });
        server.route("api/requestReadActionSignUp", form -> {
            State.Event e = event(form.get("id"));
            if (e == null) {
                return BackendServer.fail("-1", "活动不存在");
            }
            e.signup_red = "0";
            return BackendServer.ok(null);
        });
        server.route("api/requestPublishAction", form -> {
            State.Event e = event(form.get("id"));
            if (e == null || chances(e.uid) < 1) {
                return BackendServer.fail("-1", e == null ? "活动不存在" : "发布次数不足");
            }
            chances.put(e.uid, chances(e.uid) - 1);
            e.status = "1";
            return BackendServer.ok(null);
        });
        server.route("api/requestDeleteAction", form -> {
            State.Event e = event(form.get("id"));
            return e != null && server.state.events.remove(e) ? BackendServer.ok(null) : BackendServer.fail("-1", "活动不存在");
        });
    }

    private int chances(String uid) {
        return uid == null ? 0 : chances.getOrDefault(uid, 0);
    }

    private State.Event event(String id) {
        for (State.Event e : server.state.events) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static boolean ended(State.Event e) {
        return Long.parseLong(e.e_time) <= Long.parseLong(State.now());
    }

    /** The events by addtime, newest first; of the same second, the later added first. */
    private List<State.Event> newestFirst() {
        List<State.Event> list = new ArrayList<>(server.state.events);
        Collections.reverse(list);
        list.sort((a, b) -> Long.compare(Long.parseLong(b.addtime), Long.parseLong(a.addtime)));
        return list;
    }
}
