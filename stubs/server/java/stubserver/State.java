// Stand-in backend: the records that several job areas share, seeded from data/seed.json and kept in memory.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Field names are the ones the app's beans read, so a record can often be answered as it is.
 * Times are Unix seconds as text, amounts two-decimal text.
 */
public final class State {

    /** An expert's page: the user with this mid; keys as bean.Person reads them. */
    public static final class Expert {
        public String mid, uid, hangye, organ, duty, trade, tel, money, need, need_time, spec_time, yue, y_money, y_tel,
                isconsultation, manyi, no_manyi, total_money, fans_endtime, randstr, qunname, browse, addtime;
        public List<String> speciality = new ArrayList<>();
        /** the person categories (Classify ids) the expert is listed under */
        public List<String> classify = new ArrayList<>();
    }

    public static final class Classify {
        public String id, title;
    }

    /** A group of person categories, as getAllPersonClassify type "1" lists them. */
    public static final class ClassifyGroup {
        public String title;
        public List<Classify> child = new ArrayList<>();
    }

    /** An audio ("1") or video ("2") resource; url is a key in the file store or a full address. */
    public static final class Resource {
        public String id, mid, type, title, url, money = "0", free_time = "0", time = "0", addtime, playednum = "0", classifyid;
        public Set<String> buyers = new HashSet<>(), players = new HashSet<>(), likers = new HashSet<>();
    }

    /** An image post of a user (PersonImages). */
    public static final class Post {
        public String id, uid, title, addtime;
        public List<String> images = new ArrayList<>();
    }

    /** An offline event (Action); status "1" published. */
    public static final class Event {
        public String id, uid, title, content, images, addr, tel, values, e_time, status = "0", signup_red = "0", addtime;
        public List<SignUp> user_info = new ArrayList<>();
    }

    public static final class SignUp {
        public String name, tel, addtime;
    }

    /** A red packet of an expert: the parts not yet grabbed and the grabs. */
    public static final class Packet {
        public String id, mid, money, num, addtime;
        public List<String> parts = new ArrayList<>();
        public List<Grab> grabs = new ArrayList<>();
    }

    public static final class Grab {
        public String uid, money, addtime;
    }

    /** A paid consult of asker uid with expert mid: status "1" open, "-1" ended awaiting the rating, "2" rated. */
    public static final class Order {
        public String id, uid, mid, money, status, addtime, content, good, appraisetime;
    }

    public List<Expert> experts = new ArrayList<>();
    public List<ClassifyGroup> personClassify = new ArrayList<>();
    public List<Classify> resourceClassify = new ArrayList<>();
    public List<Resource> resources = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<Packet> packets = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** the fans group's yearly price */
    public String groupPrice;

    private int nextId = 90000;

    /** A new record id, unique across the state. */
    String newId() {
        return String.valueOf(nextId++);
    }

    public Expert expert(String mid) {
        for (Expert e : experts) {
            if (e.mid.equals(mid)) {
                return e;
            }
        }
        return null;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Page `page` (from 1) of `n` items of the list, [] past its end. */
    static <T> List<T> page(List<T> list, Map<String, String> form) {
        int n = Integer.parseInt(form.getOrDefault("n", "10")), page = Integer.parseInt(form.getOrDefault("page", "1"));
        int from = Math.max(0, (page - 1) * n);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
