// Stand-in backend: accounts, the SMS code gateway and sign-in.
package stubserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountApi {

    /** A user: what bean.UserInfo reads, plus the phone, pay password, follows, transactions and notices. */
    public static final class User {
        public String id, tel, avatar, money, rytoken, user_login, mid, user_nicename;
        public boolean setpaypass, openperson;
        public String paypass;
        /** the experts' mids this user follows */
        public List<String> follows = new ArrayList<>();
        /** newest last */
        public List<Txn> transactions = new ArrayList<>();
        /** newest last */
        public List<Notice> notices = new ArrayList<>();
    }

    /** A transaction row as bean.TransactionRecord reads it: type "1" income, "2" expense. */
    public static final class Txn {
        public String money, type, content, addtime;
    }

    /** A notice as bean.Notify reads it: type is its kind, title its text, status "0" unread. */
    public static final class Notice {
        public String id, type, title, user_nicename, avatar, addtime, status = "0", jump_id;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 50000, nextNotice = 1;

    AccountApi(BackendServer server, BackendServer.Seed seed) {
        for (User user : seed.users) {
            add(user);
        }
        server.route("api/getVCode", form -> {
            String tel = form.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) {
                return BackendServer.fail("-1", "手机号格式不正确");
            }
            codes.put(tel, String.format("%06d", random.nextInt(1000000)));
            return BackendServer.ok(null);
        });
        server.route("api/checkTelVCode", form -> codeMatches(form)
                ? BackendServer.ok(null) : BackendServer.fail("-1", "验证码错误"));
        server.route("api/requestLoginByTel", form -> signIn(form, false));
        server.route("api/requestRegisterByTel", form -> signIn(form, true));
        server.route("api/requestLoginByWeChat", form -> BackendServer.fail("-1", "微信登录服务不可用"));
        server.route("api/requestUserInfoAndSave", form -> {
            User user = users.get(form.get("uid"));
            return user == null ? BackendServer.fail("-1", "用户不存在") : BackendServer.ok(State.map("id", user.id,
                    "avatar", user.avatar, "money", user.money, "rytoken", user.rytoken, "user_login", user.user_login,
                    "mid", user.mid, "user_nicename", user.user_nicename, "setpaypass", user.setpaypass,
                    "openperson", user.openperson));
        });
    }

    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public User byMid(String mid) {
        for (User u : users.values()) {
            if (u.mid.equals(mid)) {
                return u;
            }
        }
        return null;
    }

    Collection<User> all() {
        return users.values();
    }

    /** Whether paypass is uid's pay password (none set counts as wrong). */
    boolean payPassOk(String uid, String paypass) {
        User user = users.get(uid);
        return user != null && user.setpaypass && user.paypass != null && user.paypass.equals(paypass);
    }

    /** Takes amount off uid's balance with an expense row; false, and nothing changes, when it is short. */
    boolean debit(String uid, BigDecimal amount, String content) {
        User user = users.get(uid);
        if (user == null || new BigDecimal(user.money).compareTo(amount) < 0) {
            return false;
        }
        user.money = State.money(new BigDecimal(user.money).subtract(amount));
        record(user, amount, "2", content);
        return true;
    }

    /** Adds amount to uid's balance with an income row. */
    void credit(String uid, BigDecimal amount, String content) {
        User user = users.get(uid);
        user.money = State.money(new BigDecimal(user.money).add(amount));
        record(user, amount, "1", content);
    }

    /** Moves amount from one user's balance to another's, a row on each side; false when the payer is short. */
    boolean pay(String fromUid, String toUid, BigDecimal amount, String fromContent, String toContent) {
        if (!debit(fromUid, amount, fromContent)) {
            return false;
        }
        credit(toUid, amount, toContent);
        return true;
    }

    /** Adds an unread notice of this kind for uid, from the given user (or none). */
    Notice notice(String uid, String kind, String title, User from, String jumpId) {
        Notice n = new Notice();
        n.id = String.valueOf(nextNotice++);
        n.type = kind;
        n.title = title;
        n.user_nicename = from == null ? "系统消息" : from.user_nicename;
        n.avatar = from == null ? "" : from.avatar;
        n.addtime = State.now();
        n.jump_id = jumpId;
        users.get(uid).notices.add(n);
        return n;
    }

    private static void record(User user, BigDecimal amount, String type, String content) {
        Txn t = new Txn();
        t.money = State.money(amount);
        t.type = type;
        t.content = content;
        t.addtime = State.now();
        user.transactions.add(t);
    }

    /** The SMS gateway's last code for this phone, or null. */
    public String lastCode(String tel) {
        return codes.get(tel);
    }

    String uidForToken(String token) {
        for (User user : users.values()) {
            if (user.rytoken.equals(token)) {
                return user.id;
            }
        }
        return null;
    }

    /** Whether vcode is the last code sent to tel. */
    boolean codeMatches(String tel, String vcode) {
        String code = codes.get(tel);
        return code != null && code.equals(vcode);
    }

    private boolean codeMatches(Map<String, String> form) {
        return codeMatches(form.get("tel"), form.get("vcode"));
    }

    private Object signIn(Map<String, String> form, boolean register) {
        if (!codeMatches(form)) {
            return BackendServer.fail("-1", "验证码错误");
        }
        String tel = form.get("tel");
        User user = null;
        for (User u : users.values()) {
            if (tel.equals(u.tel)) {
                user = u;
            }
        }
        if (register == (user != null)) {
            return BackendServer.fail("-2", register ? "该手机号已注册" : "该手机号未注册");
        }
        codes.remove(tel);
        if (register) {
            user = new User();
            user.tel = tel;
            user.user_login = tel;
            user.user_nicename = "用户" + tel.substring(7);
            user.avatar = "";
            user.money = "0.00";
            user.mid = "-1";
            add(user);
        }
        return BackendServer.ok(user.id);
    }

    private void add(User user) {
        if (user.id == null) {
            user.id = String.valueOf(nextId++);
        }
        user.rytoken = "rt-" + user.id + "-" + Long.toHexString(random.nextLong());
        users.put(user.id, user);
    }
}
