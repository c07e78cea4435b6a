// Stand-in backend: the audio and video paths (lists, one item, delete, likes, play records, purchases).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResourceApi {

    private static final Comparator<State.Resource> NEWEST =
            Comparator.comparingLong((State.Resource r) -> Long.parseLong(r.addtime)).reversed();
    private static final Comparator<State.Resource> POPULAR =
            Comparator.comparingInt((State.Resource r) -> Integer.parseInt(r.playednum) + r.likers.size()).reversed();

    private final BackendServer server;
    /** each buyer's latest purchase (resource id), which requestPushBuy tells the publisher of */
    private final Map<String, String> lastBought = new HashMap<>();

    ResourceApi(BackendServer server) {
        this.server = server;
        server.route("api/getResourceList", form -> {
            String uid = form.get("uid"), mid = form.get("mid");
            AccountApi.User user = server.accounts.user(uid);
            int type = Integer.parseInt(form.get("type"));
            List<State.Resource> list = new ArrayList<>();
            for (State.Resource r : sorted(NEWEST)) {
                boolean video = "2".equals(r.type), paid = new BigDecimal(r.money).signum() > 0;
                if (type == 0 ? user != null && user.follows.contains(r.mid)
                        : type == 1 ? true
                        // 2 free videos, 3 free audios, 4 paid videos, 5 paid audios
                        : type <= 5 ? video == (type % 2 == 0) && paid == (type >= 4)
                        // 6 videos, 7 audios that uid played or bought
                        : type <= 7 ? video == (type == 6) && (r.buyers.contains(uid) || r.players.contains(uid))
                        // 8 free videos, 9 paid videos, 10 free audios, 11 paid audios of mid
                        : r.mid.equals(mid) && video == (type <= 9) && paid == (type % 2 == 1)) {
                    list.add(r);
                }
            }
            return BackendServer.ok(views(State.page(list, form), uid));
        });
        server.route("api/getResourceSortList", form -> {
            List<State.Resource> list = new ArrayList<>();
            // 1 综合: by plays and likes, 2 最新: by time
            for (State.Resource r : sorted("1".equals(form.get("type")) ? POPULAR.thenComparing(NEWEST) : NEWEST)) {
                if (r.classifyid != null && r.classifyid.equals(form.get("classifyid"))) {
                    list.add(r);
                }
            }
            return BackendServer.ok(views(State.page(list, form), form.get("uid")));
        });
        server.route("api/getAudioInfo", form -> {
            State.Resource r = find(form.get("id"));
            return r == null ? BackendServer.fail("-1", "资源不存在") : BackendServer.ok(server.persons.resource(r, form.get("uid")));
        });
        server.route("api/requestDeletResource", form -> server.state.resources.remove(find(form.get("id")))
                ? BackendServer.ok(null) : BackendServer.fail("-1", "资源不存在"));
        server.route("api/requestUpvoteStatus", form -> {
            State.Resource r = find(form.get("id"));
            if (r == null || server.accounts.user(form.get("uid")) == null) {
                return BackendServer.fail("-1", "资源不存在");
            }
            r.likers.remove(form.get("uid"));
            if ("1".equals(form.get("praise"))) {
                r.likers.add(form.get("uid"));
            }
            return BackendServer.ok(null);
        });
        server.route("api/requestAddFreeResourceRecord", form -> {
            State.Resource r = find(form.get("id"));
            if (r == null || server.accounts.user(form.get("uid")) == null) {
                return BackendServer.fail("-1", "资源不存在");
            }
            r.players.add(form.get("uid"));
            r.playednum = String.valueOf(Integer.parseInt(r.playednum) + 1);
            return BackendServer.ok(null);
        });
        server.route("api/requestAddChargeResource", form -> {
            String uid = form.get("uid");
            State.Resource r = find(form.get("id"));
            if (r == null) {
                return BackendServer.fail("-3", "资源不存在");
            }
            if (!server.accounts.payPassOk(uid, form.get("paypass"))) {
                return BackendServer.fail("-2", "支付密码错误");
            }
            if (!server.accounts.pay(uid, server.accounts.byMid(r.mid).id, new BigDecimal(r.money),
                    "购买《" + r.title + "》", "《" + r.title + "》被购买")) {
                return BackendServer.fail("-1", "余额不足");
            }
            r.buyers.add(uid);
            r.playednum = String.valueOf(Integer.parseInt(r.playednum) + 1);
            lastBought.put(uid, r.id);
            return BackendServer.ok(r.title);
        });
        server.route("api/requestPushBuy", form -> {
            AccountApi.User buyer = server.accounts.user(form.get("uid"));
            State.Resource r = buyer == null ? null : find(lastBought.get(buyer.id));
            if (r == null) {
                return BackendServer.fail("-1", "没有购买记录");
            }
            server.accounts.notice(server.accounts.byMid(r.mid).id, "5",
                    buyer.user_nicename + "购买了您的《" + form.get("title") + "》", buyer, r.id);
            return BackendServer.ok(null);
        });
    }

    private List<State.Resource> sorted(Comparator<State.Resource> order) {
        List<State.Resource> list = new ArrayList<>(server.state.resources);
        list.sort(order);
        return list;
    }

    private State.Resource find(String id) {
        for (State.Resource r : server.state.resources) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    private List<Object> views(List<State.Resource> list, String uid) {
        List<Object> views = new ArrayList<>();
        for (State.Resource r : list) {
            views.add(server.persons.resource(r, uid));
        }
        return views;
    }
}
