// Stand-in backend: the promoter programme (applications with their review states, the levels and their fee orders, the back-office accounts).
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class PromoterApi {

    /** A user's application, keys as bean.PromotersStatus reads them: status "0" none, "1" fee due, "2" in review, "3" promoter, "4" rejected. */
    public static final class Application {
        public String uid, status = "0", type = "", tel = "", yyzz = "", swdj = "", sfzz = "", sfzf = "", level, url, reason;
        /** whether the fee has been paid; the back office's account and password of a promoter */
        public boolean paid;
        public String account, password;
    }

    public static final class Level {
        public String name, price;
    }

    /** An order for a level's fee, opened by requestPayPromoters; nothing pays it here. */
    public static final class Order {
        public String id, uid, level, price, prepayid;
    }

    static final class Seed {
        Promoters promoters;
    }

    static final class Promoters {
        String appid, partnerid, key;
        List<Level> levels = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
    }

    private final BackendServer server;
    private final Promoters data;
    final List<Order> orders = new ArrayList<>();

    PromoterApi(BackendServer server) throws IOException {
        this.server = server;
        data = server.seed(Seed.class).promoters;
        for (Application a : data.applications) {
            a.yyzz = server.files.seededImage(a.yyzz);
            a.swdj = server.files.seededImage(a.swdj);
            a.sfzz = server.files.seededImage(a.sfzz);
            a.sfzf = server.files.seededImage(a.sfzf);
        }
        server.route("api/getPrometersStatus", form -> {
            AccountApi.User user = server.accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            Application a = application(user.id);
            return BackendServer.ok(State.map("id", user.id, "name", user.user_nicename, "status", a.status,
                    "type", a.type, "yyzz", a.yyzz, "swdj", a.swdj, "sfzz", a.sfzz,
                    "sfzf", a.sfzf, "level", a.level, "url", page(a.url), "reason", a.reason));
        });
        server.route("api/requestRegisterPromotersInfo", form -> {
            if (server.accounts.user(form.get("uid")) == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            if (!server.accounts.codeMatches(form.get("tel"), form.get("vcode"))) {
                return BackendServer.fail("-2", "验证码错误");
            }
            Application a = application(form.get("uid"));
            if ("2".equals(a.status) || "3".equals(a.status)) {
                return BackendServer.fail("-4", "已提交");
            }
            a.type = form.get("type");
            a.tel = form.get("tel");
            a.yyzz = form.getOrDefault("image1", a.yyzz);
            a.swdj = form.getOrDefault("image2", a.swdj);
            a.sfzz = form.getOrDefault("image3", a.sfzz);
            a.sfzf = form.getOrDefault("image4", a.sfzf);
            a.status = a.paid ? "2" : "1";
            a.reason = null;
            return BackendServer.ok(null);
        });
        server.route("api/getPromotersLevelInfo", form -> BackendServer.ok(data.levels));
        server.route("api/requestPayPromoters", form -> {
            Application a = application(form.get("uid"));
            int level = Integer.parseInt(form.getOrDefault("level", "0"));
            if (!"1".equals(a.status)) {
                return BackendServer.fail("-3", "当前不需要支付");
            }
            if (level < 1 || level > data.levels.size()
                    || new BigDecimal(data.levels.get(level - 1).price).compareTo(new BigDecimal(form.get("price"))) != 0) {
                return BackendServer.fail("-2", "级别或价格不对");
            }
            Order order = new Order();
            order.id = server.state.newId();
            order.uid = a.uid;
            order.level = String.valueOf(level);
            order.price = data.levels.get(level - 1).price;
            order.prepayid = "wx" + order.id;
            orders.add(order);
            return BackendServer.ok(payRequest(data.appid, data.partnerid, data.key, order.prepayid));
        });
        server.route("api/getPromotersAccountInfo", form -> {
            Application a = application(form.get("uid"));
            return "3".equals(a.status) ? BackendServer.ok(State.map("url", page(a.url), "account", a.account,
                    "password", a.password)) : BackendServer.fail("-1", "还不是推广商");
        });
    }

    /** uid's application; a user who never applied has one of status "0". */
    public Application application(String uid) {
        for (Application a : data.applications) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        Application a = new Application();
        a.uid = uid;
        if (server.accounts.user(uid) != null) {
            data.applications.add(a);
        }
        return a;
    }

    /** A promoter's channel page: the seed keeps its path under this server. */
    private String page(String path) {
        return path == null ? null : server.baseUrl + path;
    }

    /** The WeChat Pay request for an order, as Request reads it into a PayReq, signed with the merchant key. */
    static Map<String, String> payRequest(String appid, String partnerid, String key, String prepayid) throws Exception {
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", appid);
        pay.put("partnerid", partnerid);
        pay.put("prepayid", prepayid);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        pay.put("timestamp", State.now());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        pay.put("sign", md5(text.append("key=").append(key).toString()));
        return pay;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
