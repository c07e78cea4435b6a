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
    static final class Expert {
        String mid, uid, hangye, organ, duty, trade, tel, money, need, need_time, spec_time, yue, y_money, y_tel,
                isconsultation, manyi, no_manyi, total_money, fans_endtime, randstr, qunname, browse, addtime;
        List<String> speciality = new ArrayList<>();
        /** the person categories (Classify ids) the expert is listed under */
        List<String> classify = new ArrayList<>();
    }

    static final class Classify {
        String id, title;
    }

    /** A group of person categories, as getAllPersonClassify type "1" lists them. */
    static final class ClassifyGroup {
        String title;
        List<Classify> child = new ArrayList<>();
    }

    /** An audio ("1") or video ("2") resource; url is a key in the file store or a full address. */
    static final class Resource {
        String id, mid, type, title, url, money = "0", free_time = "0", time = "0", addtime, playednum = "0", classifyid;
        Set<String> buyers = new HashSet<>(), players = new HashSet<>(), likers = new HashSet<>();
    }

    /** An image post of a user (PersonImages). */
    static final class Post {
        String id, uid, title, addtime;
        List<String> images = new ArrayList<>();
    }

    /** An offline event (Action); status "1" published. */
    static final class Event {
        String id, uid, title, content, images, addr, tel, values, e_time, status = "0", signup_red = "0", addtime;
        List<SignUp> user_info = new ArrayList<>();
    }

    static final class SignUp {
        String name, tel, addtime;
    }

    /** A red packet of an expert: the parts not yet grabbed and the grabs. */
    static final class Packet {
        String id, mid, money, num, addtime;
        List<String> parts = new ArrayList<>();
        List<Grab> grabs = new ArrayList<>();
    }

    static final class Grab {
        String uid, money, addtime;
    }

    /** A paid consult of asker uid with expert mid: status "1" open, "-1" ended awaiting the rating, "2" rated. */
    static final class Order {
        String id, uid, mid, money, status, addtime, content, good, appraisetime;
    }

    List<Expert> experts = new ArrayList<>();
    List<ClassifyGroup> personClassify = new ArrayList<>();
    List<Classify> resourceClassify = new ArrayList<>();
    List<Resource> resources = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Packet> packets = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    /** the fans group's yearly price */
    String groupPrice;

    private int nextId = 90000;

    /** A new record id, unique across the state. */
    String newId() {
        return String.valueOf(nextId++);
    }

    Expert expert(String mid) {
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
