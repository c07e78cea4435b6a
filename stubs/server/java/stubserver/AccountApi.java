// Stand-in backend: accounts, the SMS code gateway and sign-in.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountApi {

    /** A user as the app's bean.UserInfo reads it (plus the phone number). */
    static final class User {
        String id, tel, avatar, money, rytoken, user_login, mid, user_nicename;
        boolean setpaypass, openperson;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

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
            return user == null ? BackendServer.fail("-1", "用户不存在") : BackendServer.ok(user);
        });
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

    private boolean codeMatches(Map<String, String> form) {
        String code = codes.get(form.get("tel"));
        return code != null && code.equals(form.get("vcode"));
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
            user.mid = "";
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
