// Stand-in backend: notices (the notice tabs, consults among them) and red packets (sending, pushing, grabbing, records).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class NoticeApi {

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    NoticeApi(BackendServer server) {
        this.server = server;
        AccountApi accounts = server.accounts;
        server.route("api/getNotifyList", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            if (user == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            String type = form.get("type");
            List<Object> list = new ArrayList<>();
            if ("3".equals(type)) {
                for (State.Order o : server.state.orders) {
                    State.Expert e = server.state.expert(o.mid);
                    boolean asker = o.uid.equals(user.id);
                    if ((asker || e != null && e.uid.equals(user.id)) && ("1".equals(o.status) || "-1".equals(o.status))) {
                        AccountApi.User other = accounts.user(asker ? e.uid : o.uid);
                        list.add(State.map("id", o.id, "uid", o.uid, "targetid", other.id, "name", other.user_nicename,
                                "avatar", other.avatar, "addtime", o.addtime, "status", o.status));
                    }
                }
            } else {
                for (AccountApi.Notice n : user.notices) {
                    if ("7".equals(n.type) == "1".equals(type)) {
                        list.add(n);
                    }
                }
            }
            Collections.reverse(list);
            return BackendServer.ok(State.page(list, form));
        });
        server.route("api/requestSetHadReadNotify", form -> {
            for (AccountApi.User u : accounts.all()) {
                for (AccountApi.Notice n : u.notices) {
                    if (n.id.equals(form.get("id"))) {
                        n.status = "1";
                        return BackendServer.ok(null);
                    }
                }
            }
            return BackendServer.fail("-1", "通知不存在");
        });
        server.route("api/requestSendRedPacket", form -> {
            String mid = form.get("mid");
            AccountApi.User user = "-1".equals(mid) ? null : accounts.byMid(mid);
            if (user == null || !accounts.payPassOk(user.id, form.get("paypass"))) {
                return BackendServer.fail("-2", "支付密码错误");
            }
            State.Packet last = latest(mid);
            if (last != null && !last.parts.isEmpty()) {
                return BackendServer.fail("-1", "您发的红包还没领完");
            }
            BigDecimal money = new BigDecimal(form.get("money")).setScale(2, RoundingMode.HALF_UP);
            int num = Integer.parseInt(form.get("num")), cents = money.movePointRight(2).intValue();
            if (num < 1 || cents < num) {
                return BackendServer.fail("-4", "红包金额不够分");
            }
            if (!accounts.debit(user.id, money, "发红包")) {
                return BackendServer.fail("-3", "余额不足");
            }
            State.Packet p = new State.Packet();
            p.id = server.state.newId();
            p.mid = mid;
            p.money = State.money(money);
            p.num = String.valueOf(num);
            p.addtime = State.now();
            // num - 1 distinct cuts in 1..cents-1 split the cents into num parts of one cent or more
            TreeSet<Integer> cuts = new TreeSet<>();
            while (cuts.size() < num - 1) {
                cuts.add(1 + random.nextInt(cents - 1));
            }
            cuts.add(cents);
            int from = 0;
            for (int cut : cuts) {
                p.parts.add(State.money(BigDecimal.valueOf(cut - from, 2)));
                from = cut;
            }
            server.state.packets.add(p);
            return BackendServer.ok(p.id);
        });
        server.route("api/requestPushSendPacket", form -> {
            State.Packet p = packet(form.get("rid"));
            if (p == null) {
                return BackendServer.fail("-1", "红包不存在");
            }
            AccountApi.User sender = accounts.byMid(p.mid);
            for (AccountApi.User u : new ArrayList<>(accounts.all())) {
                if (u.follows.contains(p.mid)) {
                    accounts.notice(u.id, "7", sender.user_nicename + "发了红包，快去领取吧", sender, p.id);
                }
            }
            return BackendServer.ok(null);
        });
        server.route("api/getPersonRedStatus", form -> {
            State.Packet p = latest(form.get("mid"));
            boolean open = p != null && !p.parts.isEmpty();
            return BackendServer.ok(State.map("rid", open ? p.id : "",
                    "status", open && grab(p, form.get("uid")) == null ? "1" : "0"));
        });
        server.route("api/requestGetRedPacket", form -> {
            State.Packet p = packet(form.get("rid"));
            AccountApi.User user = accounts.user(form.get("uid"));
            if (p == null || user == null) {
                return BackendServer.fail("-1", "红包不存在");
            }
            if (grab(p, user.id) != null) {
                return BackendServer.fail("-2", "您已领过这个红包");
            }
            if (p.parts.isEmpty()) {
                return BackendServer.fail("-3", "红包已被抢完");
            }
            State.Grab g = new State.Grab();
            g.uid = user.id;
            g.money = p.parts.remove(0);
            g.addtime = State.now();
            p.grabs.add(g);
            accounts.credit(user.id, new BigDecimal(g.money), "领取红包");
            return BackendServer.ok(g.money);
        });
        server.route("api/requestGetRedpacketRecord", form -> record(form));
    }

    private Object record(Map<String, String> form) {
        AccountApi accounts = server.accounts;
        String type = form.get("type"), uid = form.get("uid"), mid = form.get("mid");
        List<Object> list = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        if ("0".equals(type)) {
            State.Packet p = form.get("rid") != null ? packet(form.get("rid")) : latest(mid);
            if (p == null) {
                return BackendServer.fail("-1", "红包不存在");
            }
            AccountApi.User sender = accounts.byMid(p.mid);
            for (State.Grab g : p.grabs) {
                list.add(row(accounts.user(g.uid), g.money, g.addtime, p));
            }
            for (String part : p.parts) {
                sum = sum.add(new BigDecimal(part));
            }
            State.Grab mine = grab(p, uid);
            return BackendServer.ok(State.map("head", State.map("bullamn_name", sender.user_nicename,
                    "avatar", sender.avatar, "nums", p.num, "get_nums", String.valueOf(p.grabs.size()),
                    "shengyu", State.money(sum), "money", mine == null ? "0.00" : mine.money), "list", list));
        }
        for (State.Packet p : server.state.packets) {
            State.Grab g = grab(p, uid);
            if ("1".equals(type) && g != null) {
                list.add(row(accounts.byMid(p.mid), g.money, g.addtime, p));
                sum = sum.add(new BigDecimal(g.money));
            } else if ("2".equals(type) && p.mid.equals(mid)) {
                list.add(row(accounts.byMid(p.mid), p.money, p.addtime, p));
                sum = sum.add(new BigDecimal(p.money));
            }
        }
        Collections.reverse(list);
        return BackendServer.ok(State.map("head", State.map("count", String.valueOf(list.size()),
                "1".equals(type) ? "money" : "total", State.money(sum)), "list", list));
    }

    /** A row as bean.RedPacket reads it: whose avatar and name, the amount and its time. */
    private static Map<String, Object> row(AccountApi.User who, String money, String addtime, State.Packet p) {
        return State.map("id", who.id, "avatar", who.avatar, "username", who.user_nicename, "money", money,
                "addtime", addtime, "rid", p.id, "nums", p.num, "get_nums", String.valueOf(p.grabs.size()));
    }

    private State.Packet packet(String rid) {
        for (State.Packet p : server.state.packets) {
            if (p.id.equals(rid)) {
                return p;
            }
        }
        return null;
    }

    /** The expert mid's newest packet, or null. */
    private State.Packet latest(String mid) {
        State.Packet last = null;
        for (State.Packet p : server.state.packets) {
            last = p.mid.equals(mid) ? p : last;
        }
        return last;
    }

    private static State.Grab grab(State.Packet p, String uid) {
        for (State.Grab g : p.grabs) {
            if (g.uid.equals(uid)) {
                return g;
            }
        }
        return null;
    }
}
