// Stand-in backend: the IM service (connect by token, send, poll, history, unread counts, read marks, deletion).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages keep the sender's target; each user sees them from their own side (targetId is the
 * other party, or the group). A fans group's owner and the followers of its expert are in it; any
 * other user once they have sent to it or read its history.
 */
public final class ImApi {

    interface UserHandler {
        Object handle(String uid, Map<String, String> form);
    }

    static final class Msg {
        int id;
        String senderUserId, targetId, type, objectName, content;
        int flag;
        long sentTime;
    }

    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Set<Integer>> deleted = new HashMap<>();
    private final Map<String, Integer> readUpTo = new HashMap<>();
    private final BackendServer server;

    public static void register(BackendServer server) {
        new ImApi(server);
    }

    private ImApi(BackendServer server) {
        this.server = server;
        route(server, "im/connect", (uid, form) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", uid);
            data.put("lastId", messages.size());
            return BackendServer.ok(data);
        });
        route(server, "im/send", (uid, form) -> {
            Msg m = new Msg();
            m.id = messages.size() + 1;
            m.senderUserId = uid;
            m.targetId = form.get("targetId");
            m.type = form.get("type");
            m.objectName = form.get("objectName");
            m.content = form.get("content");
            m.flag = Integer.parseInt(form.getOrDefault("flag", "0"));
            m.sentTime = System.currentTimeMillis();
            if (m.targetId == null || m.objectName == null || m.content == null) {
                return BackendServer.fail("-1", "参数不完整");
            }
            if ("group".equals(m.type)) {
                members(m.targetId).add(uid);
            } else if (!"private".equals(m.type)) {
                return BackendServer.fail("-1", "会话类型错误");
            }
            messages.add(m);
            return BackendServer.ok(view(m, uid));
        });
        route(server, "im/poll", (uid, form) -> {
            int since = Integer.parseInt(form.getOrDefault("sinceId", "0"));
            List<Object> list = new ArrayList<>();
            for (Msg m : messages.subList(Math.min(Math.max(since, 0), messages.size()), messages.size())) {
                if (!uid.equals(m.senderUserId) && visible(m, uid)) {
                    list.add(view(m, uid));
                }
            }
            return BackendServer.ok(list);
        });
        route(server, "im/history", (uid, form) -> {
            String type = form.get("type"), target = form.get("targetId");
            if ("group".equals(type)) {
                members(target).add(uid);
            }
            int count = Integer.parseInt(form.getOrDefault("count", "20"));
            List<Object> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
                Msg m = messages.get(i);
                if (inConversation(m, uid, type, target)) {
                    list.add(view(m, uid));
                }
            }
            return BackendServer.ok(list);
        });
        route(server, "im/read", (uid, form) -> {
            readUpTo.put(uid + "|" + form.get("type") + "|" + form.get("targetId"), messages.size());
            return BackendServer.ok(true);
        });
        // All conversations, or the one named by type and targetId.
        route(server, "im/unread", (uid, form) -> {
            String type = form.get("type"), target = form.get("targetId");
            int count = 0;
            for (Msg m : messages) {
                if (!uid.equals(m.senderUserId) && (m.flag & 2) != 0 && visible(m, uid)
                        && (type == null || inConversation(m, uid, type, target))
                        && m.id > readUpTo.getOrDefault(uid + "|" + m.type + "|" + otherSide(m, uid), 0)) {
                    count++;
                }
            }
            return BackendServer.ok(count);
        });
        route(server, "im/delete", (uid, form) -> {
            Set<Integer> mine = deleted.computeIfAbsent(uid, k -> new HashSet<>());
            for (String id : form.getOrDefault("ids", "").split(",")) {
                if (!id.isEmpty()) {
                    mine.add(Integer.parseInt(id));
                }
            }
            return BackendServer.ok(true);
        });
    }

    private void route(BackendServer server, String path, UserHandler handler) {
        server.route(path, form -> {
            String uid = server.uidForToken(String.valueOf(form.get("token")));
            return uid == null ? BackendServer.fail("-2", "token无效") : handler.handle(uid, form);
        });
    }

    private Set<String> members(String groupId) {
        return groups.computeIfAbsent(groupId, k -> new HashSet<>());
    }

    /** Whether uid owns the fans group or follows its expert. */
    private boolean fan(String groupId, String uid) {
        AccountApi.User user = server.accounts.user(uid);
        for (State.Expert e : server.state.experts) {
            if (groupId.equals(e.randstr) && (e.uid.equals(uid) || user != null && user.follows.contains(e.mid))) {
                return true;
            }
        }
        return false;
    }

    private static String otherSide(Msg m, String uid) {
        return "private".equals(m.type) && m.targetId.equals(uid) ? m.senderUserId : m.targetId;
    }

    private boolean visible(Msg m, String uid) {
        if (deleted.getOrDefault(uid, new HashSet<>()).contains(m.id)) {
            return false;
        }
        return "group".equals(m.type) ? members(m.targetId).contains(uid) || fan(m.targetId, uid)
                : uid.equals(m.senderUserId) || uid.equals(m.targetId);
    }

    private boolean inConversation(Msg m, String uid, String type, String target) {
        return m.type.equals(type) && (target == null || otherSide(m, uid).equals(target)) && visible(m, uid);
    }

    private static Map<String, Object> view(Msg m, String uid) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("messageId", m.id);
        v.put("targetId", otherSide(m, uid));
        v.put("type", m.type);
        v.put("senderUserId", m.senderUserId);
        v.put("objectName", m.objectName);
        v.put("content", m.content);
        v.put("sentTime", m.sentTime);
        v.put("direction", uid.equals(m.senderUserId) ? "SEND" : "RECEIVE");
        return v;
    }
}
