// Stand-in backend: the mine tab's paths (becoming an expert, the consult and contact channels, profile and tags, the fans group) and the about and contact pages.
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MineApi {

    static final class Seed {
        Mine mine;
    }

    /** Applications to become an expert (uid → "-1" in review, "-3" rejected) and the info pages. */
    static final class Mine {
        Map<String, String> applications = new HashMap<>();
        Map<String, String> about = new HashMap<>(), contact = new HashMap<>();
    }

    private static final long YEAR = 365L * 24 * 3600;
    private final BackendServer server;
    private final Mine data;

    MineApi(BackendServer server) throws IOException {
        this.server = server;
        data = server.seed(Seed.class).mine;
        data.about.put("image", server.files.seededImage(data.about.get("image")));
        AccountApi accounts = server.accounts;
        server.route("api/changeConsultOpenStatus", form -> {
            State.Expert e = server.state.expert(form.get("mid"));
            if (e == null) {
                return BackendServer.fail("-1", "值者不存在");
            }
            e.isconsultation = form.get("open");
            return BackendServer.ok(null);
        });
        server.route("api/changeContactOpenStatus", form -> {
            State.Expert e = server.state.expert(form.get("mid"));
            if (e == null) {
                return BackendServer.fail("-1", "值者不存在");
            }
            if (!"2".equals(e.yue)) {
                e.yue = form.get("open");
            }
            return BackendServer.ok(null);
        });
        server.route("api/getContactInfo", form -> {
            State.Expert e = expertOf(form.get("uid"));
            return BackendServer.ok(e == null || e.y_tel == null || e.y_tel.isEmpty() ? ""
                    : State.map("y_tel", e.y_tel, "y_money", e.y_money));
        });
        server.route("api/requestOpenContact", form -> {
            State.Expert e = expertOf(form.get("uid"));
            if (!accounts.codeMatches(form.get("tel"), form.get("vcode"))) {
                return BackendServer.fail("-1", "验证码错误");
            }
            if (e == null) {
                return BackendServer.fail("-2", "未开通值者");
            }
            e.y_tel = form.get("tel");
            e.y_money = State.money(new BigDecimal(form.getOrDefault("money", "0")));
            e.yue = "1";
            return BackendServer.ok(null);
        });
        server.route("api/requestGetPersonStatus", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-2", "用户不存在");
            }
            String status = !"-1".equals(user.mid) ? "1" : data.applications.getOrDefault(user.id, "0");
            return "1".equals(status) ? BackendServer.ok(null) : BackendServer.fail(status, "未开通值者");
        });
        server.route("api/requestAskForPerson", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-2", "用户不存在");
            }
            if (!accounts.codeMatches(form.get("tel"), form.get("vcode"))) {
                return BackendServer.fail("-3", "验证码错误");
            }
            if (!"-1".equals(user.mid)) {
                return BackendServer.fail("-1", "已经开通值者");
            }
            State.Expert e = new State.Expert();
            e.mid = server.state.newId();
            e.uid = user.id;
            e.isconsultation = "0";
            e.yue = "2";
            e.manyi = "0";
            e.no_manyi = "0";
            e.total_money = "0.00";
            e.fans_endtime = "0";
            e.randstr = "";
            e.qunname = "";
            e.browse = "0";
            e.addtime = State.now();
            e.need_time = e.addtime;
            e.spec_time = e.addtime;
            edit(e, form);
            server.state.experts.add(e);
            user.mid = e.mid;
            user.openperson = true;
            data.applications.remove(user.id);
            return BackendServer.ok(null);
        });
        server.route("api/requestEditMyInfo", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-2", "用户不存在");
            }
            user.user_nicename = form.getOrDefault("user_nicename", user.user_nicename);
            user.avatar = form.getOrDefault("avatar", user.avatar);
            State.Expert e = server.state.expert(user.mid);
            if (e != null) {
                edit(e, form);
                editTags(e, form);
            }
            return BackendServer.ok(null);
        });
        server.route("api/editTagsAndNeed", form -> {
            State.Expert e = expertOf(form.get("uid"));
            if (e == null) {
                return BackendServer.fail("-2", "未开通值者");
            }
            editTags(e, form);
            e.need = form.getOrDefault("need", e.need);
            return BackendServer.ok(null);
        });
        server.route("api/requestPayGroupMoney", form -> {
            String uid = form.get("uid");
            State.Expert e = expertOf(uid);
            if (e == null) {
                return BackendServer.fail("-2", "未开通值者");
            }
            if (!accounts.payPassOk(uid, form.get("paypass"))) {
                return BackendServer.fail("-1", "支付密码错误");
            }
            int years = Integer.parseInt(form.getOrDefault("years", "1"));
            BigDecimal price = new BigDecimal(server.state.groupPrice).multiply(BigDecimal.valueOf(years));
            if (years < 1 || !accounts.debit(uid, price, "开通粉丝群" + years + "年")) {
                return BackendServer.fail("-3", "余额不足");
            }
            long end = Math.max(Long.parseLong(State.now()), Long.parseLong(e.fans_endtime == null ? "0" : e.fans_endtime));
            e.fans_endtime = String.valueOf(end + years * YEAR);
            if (e.randstr == null || e.randstr.isEmpty()) {
                e.randstr = "group" + server.state.newId();
                e.qunname = accounts.user(uid).user_nicename + "的粉丝群";
            }
            return BackendServer.ok(null);
        });
        server.route("api/requestAboutUs", form -> BackendServer.ok(State.map("id", data.about.get("id"),
                "content", data.about.get("content"), "image", url(data.about.get("image")),
                "video", url(data.about.get("video")))));
        server.route("api/getContactUsInfo", form -> BackendServer.ok(State.map("qq", data.contact.get("qq"),
                "tel", data.contact.get("tel"))));
    }

    private State.Expert expertOf(String uid) {
        AccountApi.User user = server.accounts.user(uid);
        return user == null ? null : server.state.expert(user.mid);
    }

    /** The profile fields the form holds; the industry's name from its category id. */
    private void edit(State.Expert e, Map<String, String> form) {
        e.tel = form.getOrDefault("tel", e.tel);
        e.organ = form.getOrDefault("organ", e.organ);
        e.duty = form.getOrDefault("duty", e.duty);
        e.need = form.getOrDefault("need", e.need);
        if (form.containsKey("money")) {
            e.money = State.money(new BigDecimal(form.get("money")));
        }
        if (form.containsKey("trade")) {
            e.trade = form.get("trade");
            for (State.ClassifyGroup group : server.state.personClassify) {
                for (State.Classify c : group.child) {
                    if (c.id.equals(e.trade)) {
                        e.hangye = c.title;
                    }
                }
            }
        }
    }

    /** Deletes the tags at the positions in deltags (as the app loaded them), then adds addtags by name. */
    private void editTags(State.Expert e, Map<String, String> form) {
        String[] del = BackendServer.GSON.fromJson(form.getOrDefault("deltags", "[]"), String[].class);
        Integer[] positions = new Integer[del.length];
        for (int i = 0; i < del.length; i++) {
            positions[i] = Integer.valueOf(del[i]);
        }
        Arrays.sort(positions, java.util.Collections.reverseOrder());
        for (int position : positions) {
            if (position >= 0 && position < e.speciality.size()) {
                e.speciality.remove(position);
            }
        }
        e.speciality.addAll(Arrays.asList(BackendServer.GSON.fromJson(form.getOrDefault("addtags", "[]"), String[].class)));
    }

    private String url(String key) {
        return key == null || key.startsWith("http") ? key : server.baseUrl + key;
    }
}
