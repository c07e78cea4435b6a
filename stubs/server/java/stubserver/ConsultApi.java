// Stand-in backend: questions and their replies, paid consults (State.orders) and fans groups.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConsultApi {

    /** A question; classifyid is a person category, or null. */
    public static final class Question {
        public String id, uid, title, content, addtime, classifyid;
        /** oldest first */
        public List<Reply> reply = new ArrayList<>();
    }

    /** A reply; rid is the uid of the one answered, target_name set when it answers a reply. */
    public static final class Reply {
        public String id, uid, rid, target_name, content, addtime;
    }

    static final class Seed {
        List<Question> questions = new ArrayList<>();
    }

    private final List<Question> questions;
    private final BackendServer server;

    ConsultApi(BackendServer server) {
        this.server = server;
        State state = server.state;
        AccountApi accounts = server.accounts;
        questions = server.seed(Seed.class).questions;
        server.route("api/requestSendQuestion", form -> {
            Question q = new Question();
            q.uid = form.get("uid");
            q.title = form.get("title");
            q.content = form.get("content");
            if (accounts.user(q.uid) == null || empty(q.title) || empty(q.content)) {
                return BackendServer.fail("-1", "参数不完整");
            }
            q.id = state.newId();
            q.classifyid = form.get("classifyid");
            q.addtime = State.now();
            questions.add(q);
            return BackendServer.ok(q.id);
        });
        server.route("api/requestPushQuestion", form -> {
            Question q = question(form.get("qid"));
            if (q == null) {
                return BackendServer.fail("-1", "问题不存在");
            }
            for (State.Expert e : state.experts) {
                if (e.classify.contains(q.classifyid)) {
                    accounts.notice(e.uid, "10", q.title, accounts.user(q.uid), q.id);
                }
            }
            return BackendServer.ok(null);
        });
        server.route("api/requestGetQuestionDetail", form -> {
            Question q = question(form.get("qid"));
            return q == null ? BackendServer.fail("-1", "问题不存在") : BackendServer.ok(view(q));
        });
        server.route("api/requestSendQuestionReply", form -> {
            Question q = question(form.get("qid"));
            AccountApi.User user = accounts.user(form.get("uid"));
            String target = form.getOrDefault("targetid", "0");
            Reply answered = null;
            for (Reply r : q == null ? new ArrayList<Reply>() : q.reply) {
                answered = r.id.equals(target) ? r : answered;
            }
            if (q == null || user == null || empty(form.get("content")) || answered == null && !"0".equals(target)) {
                return BackendServer.fail("-1", "回复失败");
            }
            Reply r = new Reply();
            r.id = state.newId();
            r.uid = user.id;
            r.content = form.get("content");
            r.addtime = State.now();
            r.rid = answered == null ? q.uid : answered.uid;
            r.target_name = answered == null ? null : accounts.user(answered.uid).user_nicename;
            q.reply.add(r);
            accounts.notice(r.rid, "12", r.content, user, q.id);
            return BackendServer.ok(null);
        });
        server.route("api/getMyQuestionList", form -> {
            List<Object> list = new ArrayList<>();
            for (int i = questions.size() - 1; i >= 0; i--) {
                if (questions.get(i).uid.equals(form.get("uid"))) {
                    list.add(view(questions.get(i)));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });

        server.route("api/requestGetConsultStatus", form -> {
            State.Order o = null;
            for (State.Order each : state.orders) {
                o = each.uid.equals(form.get("uid")) && each.mid.equals(form.get("mid")) ? each : o;
            }
            if (o == null || "2".equals(o.status)) {
                return State.map("msgCode", "0", "msg", "没有进行中的咨询");
            }
            return State.map("msgCode", o.status, "data", State.map("uid", o.uid, "id", o.id, "addtime", o.addtime));
        });
        server.route("api/requestCommitConsult", form -> {
            State.Expert e = state.expert(form.get("mid"));
            AccountApi.User user = accounts.user(form.get("uid"));
            if (e == null || user == null) {
                return BackendServer.fail("-1", "用户不存在");
            }
            if (!accounts.pay(user.id, e.uid, new BigDecimal(e.money), "发起咨询", user.user_nicename + "向您发起了咨询")) {
                return BackendServer.fail("-1", "余额不足");
            }
            State.Order o = new State.Order();
            o.id = state.newId();
            o.uid = user.id;
            o.mid = e.mid;
            o.money = e.money;
            o.status = "1";
            o.addtime = State.now();
            state.orders.add(o);
            return State.map("msgCode", "1", "orderid", o.id);
        });
        server.route("api/requestPushConsult", form -> order(form) == null
                ? BackendServer.fail("-1", "订单不存在") : BackendServer.ok(null));
        server.route("api/isConsultEnd", form -> order(form) != null && "1".equals(order(form).status)
                ? BackendServer.ok(null) : BackendServer.fail("-1", "咨询已结束"));
        server.route("api/requestEndConsult", form -> {
            State.Order o = order(form);
            if (o == null || !"1".equals(o.status)) {
                return BackendServer.fail("-1", "咨询已结束");
            }
            o.status = "-1";
            return BackendServer.ok(null);
        });
        server.route("api/requestAppraiseConsult", form -> {
            State.Order o = order(form);
            if (o == null || !"-1".equals(o.status)) {
                return BackendServer.fail("-1", "订单不可评价");
            }
            o.status = "2";
            o.content = form.getOrDefault("content", "");
            o.good = "1".equals(form.get("good")) ? "1" : "0";
            o.appraisetime = State.now();
            State.Expert e = state.expert(o.mid);
            if ("1".equals(o.good)) {
                e.manyi = plusOne(e.manyi);
            } else {
                e.no_manyi = plusOne(e.no_manyi);
            }
            return BackendServer.ok(null);
        });
        server.route("api/getHistoryConsultList", form -> {
            String uid = form.get("uid");
            List<Object> list = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order o = state.orders.get(i);
                String expertUid = state.expert(o.mid).uid;
                if ("2".equals(o.status) && (o.uid.equals(uid) || expertUid.equals(uid))) {
                    AccountApi.User other = accounts.user(o.uid.equals(uid) ? expertUid : o.uid);
                    list.add(State.map("id", o.id, "targetid", other.id, "name", other.user_nicename,
                            "avatar", other.avatar, "addtime", o.appraisetime, "content", o.content, "good", o.good));
                }
            }
            return BackendServer.ok(State.page(list, form));
        });

        server.route("api/requestGetGroupList", form -> {
            AccountApi.User user = accounts.user(form.get("uid"));
            List<Object> list = new ArrayList<>();
            for (State.Expert e : state.experts) {
                if (user != null && open(e) && (e.uid.equals(user.id) || user.follows.contains(e.mid))) {
                    AccountApi.User owner = accounts.user(e.uid);
                    list.add(State.map("randstr", e.randstr, "qunname", e.qunname, "qunavatar", owner.avatar,
                            "group_number", String.valueOf(server.persons.fans(e.mid)), "mid", e.mid,
                            "avatar", owner.avatar));
                }
            }
            return BackendServer.ok(list);
        });
        server.route("api/requestGetGroupMoney", form -> BackendServer.ok(state.groupPrice));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String plusOne(String count) {
        return String.valueOf(Integer.parseInt(count == null ? "0" : count) + 1);
    }

    /** Whether the expert's fans group is paid up to a time ahead. */
    static boolean open(State.Expert e) {
        return e.fans_endtime != null && Long.parseLong(e.fans_endtime) > Long.parseLong(State.now());
    }

    private Question question(String qid) {
        for (Question q : questions) {
            if (q.id.equals(qid)) {
                return q;
            }
        }
        return null;
    }

    private State.Order order(Map<String, String> form) {
        for (State.Order o : server.state.orders) {
            if (o.id.equals(form.get("orderid"))) {
                return o;
            }
        }
        return null;
    }

    /** A question as bean.Question reads it, its replies newest first. */
    private Map<String, Object> view(Question q) {
        String type = "";
        for (State.ClassifyGroup group : server.state.personClassify) {
            for (State.Classify c : group.child) {
                type = c.id.equals(q.classifyid) ? c.title : type;
            }
        }
        List<Object> replies = new ArrayList<>();
        for (Reply r : q.reply) {
            AccountApi.User author = server.accounts.user(r.uid);
            replies.add(0, State.map("id", r.id, "rid", r.rid, "content", r.content, "qid", q.id,
                    "addtime", r.addtime, "target_name", r.target_name, "user_nicename", author.user_nicename,
                    "avatar", author.avatar));
        }
        return State.map("id", q.id, "uid", q.uid, "title", q.title, "content", q.content, "addtime", q.addtime,
                "type", type, "num", String.valueOf(q.reply.size()), "reply", replies);
    }
}
