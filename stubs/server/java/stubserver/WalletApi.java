// Stand-in backend: the wallet (balance, transaction records, withdrawals, recharge orders) and the pay password.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Recharge orders stay unpaid: no payment service reaches this stand-in. */
public final class WalletApi {

    static final String APP_ID = "wx-standin", MERCHANT_KEY = "standin-merchant-key";

    private final List<Map<String, Object>> chargeOrders = new ArrayList<>();

    WalletApi(BackendServer server) {
        AccountApi accounts = server.accounts;
        server.route("api/requestAllMoney", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            return user == null ? BackendServer.fail("-1", "用户不存在") : BackendServer.ok(user.money);
        });
        // type 1 all, 2 income only, 3 expense only; newest first
        server.route("api/getTranactionRecord", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            String type = form.get("type"), only = "2".equals(type) ? "1" : "3".equals(type) ? "2" : null;
            List<AccountApi.Txn> list = new ArrayList<>();
            for (AccountApi.Txn t : user.transactions) {
                if (only == null || only.equals(t.type)) {
                    list.add(t);
                }
            }
            Collections.reverse(list);
            list.sort((a, b) -> Long.compare(Long.parseLong(b.addtime), Long.parseLong(a.addtime)));
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/requestResetPayPass", form -> {
            if (!accounts.payPassOk(form.get("uid"), form.get("paypass"))) {
                return BackendServer.fail("-1", "原密码错误");
            }
            accounts.user(form.get("uid")).paypass = form.get("newpass");
            return BackendServer.ok(null);
        });
        server.route("api/requestFindPayPass", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            String pass = form.get("newpass");
            if (user == null || pass == null || !pass.matches("\\d{6}")) {
                return BackendServer.fail("-1", "参数错误");
            }
            user.paypass = pass;
            user.setpaypass = true;
            return BackendServer.ok(null);
        });
        server.route("api/requestWithDrawCash", form -> {
            String uid = form.get("uid");
            if (!accounts.payPassOk(uid, form.get("paypass"))) {
                return BackendServer.fail("-2", "支付密码错误");
            }
            BigDecimal money = new BigDecimal(form.get("money"));
            if (money.signum() <= 0 || !accounts.debit(uid, money, "提现")) {
                return BackendServer.fail("-1", "提现金额不正确");
            }
            return BackendServer.ok(null);
        });
        server.route("api/requestChargeAccount", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            BigDecimal money = new BigDecimal(form.get("money"));
            if (user == null || money.signum() <= 0) {
                return BackendServer.fail("-1", "参数错误");
            }
            String id = server.state.newId();
            chargeOrders.add(State.map("id", id, "uid", user.id, "money", State.money(money), "paid", false));
            return BackendServer.ok(PromoterApi.payRequest(APP_ID, "standin", MERCHANT_KEY, "wx" + id));
        });
    }
}
