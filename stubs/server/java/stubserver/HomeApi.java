// Stand-in backend: the home tab's rows, experts by category and ranking, and search with each user's history.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Experts' lists answer bean.Person (PersonApi.person) for the uid sent, pages of n from page 1. */
public final class HomeApi {

    private final BackendServer server;
    /** uid's searched keywords, newest first */
    private final Map<String, List<String>> history = new HashMap<>();
    /** how often each keyword was searched, in first-searched order */
    private final Map<String, Integer> searched = new LinkedHashMap<>();

    HomeApi(BackendServer server) {
        this.server = server;
        State state = server.state;
        server.route("api/getHomeClassify", form -> {
            List<State.Classify> all = new ArrayList<>();
            for (State.ClassifyGroup group : state.personClassify) {
                all.addAll(group.child);
            }
            return BackendServer.ok(all.subList(0, Math.min(7, all.size())));
        });
        server.route("api/getHomeRecommendPerson", form -> {
            String uid = form.get("uid");
            AccountApi.User user = server.accounts.user(uid);
            List<State.Expert> list = new ArrayList<>();
            for (State.Expert e : ranked("1")) {
                if (!e.uid.equals(uid)) {
                    list.add(e);
                }
            }
            list.sort(Comparator.comparing(e -> user != null && user.follows.contains(e.mid)));
            return BackendServer.ok(persons(list.subList(0, Math.min(6, list.size())), uid));
        });
        server.route("api/getHomeRecommendResurce", form -> BackendServer.ok(State.map(
                "count", String.valueOf(state.resources.size()),
                "video", resources(mostPlayed("2", 4), form.get("uid")),
                "audio", resources(mostPlayed("1", 3), form.get("uid")))));
        server.route("api/getHomeRecommendAction", form -> {
            List<State.Event> open = openEvents("");
            return BackendServer.ok(State.map("count", String.valueOf(open.size()),
                    "list", actions(open.subList(0, Math.min(3, open.size())), form.get("uid"))));
        });
        server.route("api/getClassifyPersonList", form -> {
            String id = form.get("classifyid");
            List<State.Expert> list = new ArrayList<>();
            for (State.Expert e : ranked("1")) {
                if ("1".equals(id) || e.classify.contains(id)) {
                    list.add(e);
                }
            }
            return BackendServer.ok(persons(State.page(list, form), form.get("uid")));
        });
        server.route("api/getSortPersonList", form ->
                BackendServer.ok(persons(State.page(ranked(form.get("type")), form), form.get("uid"))));
        server.route("api/searchPerson", form ->
                BackendServer.ok(persons(State.page(experts(form.get("kw")), form), form.get("uid"))));
        server.route("api/getSearchNum", form -> {
            String uid = form.get("uid"), kw = form.get("kw");
            List<String> mine = history.computeIfAbsent(uid, k -> new ArrayList<>());
            mine.remove(kw);
            mine.add(0, kw);
            searched.merge(kw, 1, Integer::sum);
            return BackendServer.ok(State.map("bullman", String.valueOf(experts(kw).size()),
                    "message", String.valueOf(openEvents(kw).size()), "content", String.valueOf(resources(kw).size())));
        });
        server.route("api/getSearchData", form -> searchData(form));
        server.route("api/requestGetSearchHistory", form -> {
            List<String> mine = history.getOrDefault(form.get("uid"), new ArrayList<>());
            List<String> hot = new ArrayList<>(searched.keySet());
            hot.sort(Comparator.comparing((String k) -> -searched.get(k)));
            return BackendServer.ok(State.map("historydata", mine.subList(0, Math.min(10, mine.size())),
                    "hotdata", hot.subList(0, Math.min(10, hot.size()))));
        });
        server.route("api/requestClearHistorySearch", form -> {
            history.remove(form.get("uid"));
            return BackendServer.ok(null);
        });
    }

    /** type 0 experts, 1 open events, 2 audio and video; with two candidates the best two lead, a head on page 1. */
    private Object searchData(Map<String, String> form) {
        String kw = form.get("kw"), uid = form.get("uid");
        int type = Integer.parseInt(form.get("type"));
        List<?> all = type == 0 ? experts(kw) : type == 1 ? openEvents(kw) : resources(kw);
        List<Object> best = new ArrayList<>(), list = new ArrayList<>();
        for (Object item : type == 0 ? all : type == 1 ? byNumber(openEvents(kw), e -> e.user_info.size())
                : byNumber(resources(kw), r -> number(r.playednum))) {
            if (best.size() < 2 && (type != 2 || "2".equals(((State.Resource) item).type))) {
                best.add(item);
            }
        }
        if (best.size() == 2) {
            list.addAll(best);
        }
        for (Object item : all) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        List<Object> shown = new ArrayList<>();
        for (Object item : State.page(list, form)) {
            shown.add(item instanceof State.Expert ? person((State.Expert) item, uid, form.get("searchtype"))
                    : item instanceof State.Event ? server.persons.action((State.Event) item, uid)
                    : server.persons.resource((State.Resource) item, uid));
        }
        boolean head = best.size() == 2 && "1".equals(form.getOrDefault("page", "1"));
        return BackendServer.ok(State.map("list", shown, "hashead", head ? "1" : "0"));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static <T> List<T> byNumber(List<T> list, java.util.function.ToIntFunction<T> key) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt(key).reversed());
        return sorted;
    }

    /** 1 综合 by score (satisfied consults ×10, fans ×5, browse ×1), 2 最新 newest first, 3 最热 by browse. */
    private List<State.Expert> ranked(String type) {
        List<State.Expert> list = server.state.experts;
        return "2".equals(type) ? byNumber(list, e -> number(e.addtime)) : "3".equals(type) ? byNumber(list, e -> number(e.browse))
                : byNumber(list, e -> 10 * number(e.manyi) + 5 * server.persons.fans(e.mid) + number(e.browse));
    }

    /** Experts with kw in the name, company, a tag or the need, 综合 order. */
    private List<State.Expert> experts(String kw) {
        List<State.Expert> list = new ArrayList<>();
        for (State.Expert e : ranked("1")) {
            AccountApi.User owner = server.accounts.user(e.uid);
            if (owner.user_nicename.contains(kw) || String.valueOf(e.organ).contains(kw)
                    || String.valueOf(e.need).contains(kw) || String.join(" ", e.speciality).contains(kw)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Published events not yet ended with kw in the title or content, newest first. */
    private List<State.Event> openEvents(String kw) {
        List<State.Event> list = new ArrayList<>();
        for (State.Event e : byNumber(server.state.events, e -> number(e.addtime))) {
            if ("1".equals(e.status) && number(e.e_time) > number(State.now())
                    && (e.title.contains(kw) || String.valueOf(e.content).contains(kw))) {
                list.add(e);
            }
        }
        return list;
    }

    /** Audio and video with kw in the title, newest first. */
    private List<State.Resource> resources(String kw) {
        List<State.Resource> list = new ArrayList<>();
        for (State.Resource r : byNumber(server.state.resources, r -> number(r.addtime))) {
            if (r.title.contains(kw)) {
                list.add(r);
            }
        }
        return list;
    }

    private List<State.Resource> mostPlayed(String type, int n) {
        List<State.Resource> list = new ArrayList<>();
        for (State.Resource r : byNumber(server.state.resources, r -> number(r.playednum))) {
            if (type.equals(r.type) && list.size() < n) {
                list.add(r);
            }
        }
        return list;
    }

    private List<Map<String, Object>> persons(List<State.Expert> experts, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Expert e : experts) {
            list.add(person(e, uid, null));
        }
        return list;
    }

    /** searchtype "1" shows the expert's tags, "2" the need; null leaves both as bean.Person has them. */
    private Map<String, Object> person(State.Expert e, String uid, String searchType) {
        Map<String, Object> p = server.persons.person(e, uid);
        if (searchType != null) {
            p.put("showSpecility", "1".equals(searchType));
            p.put("showNeed", !"1".equals(searchType));
        }
        return p;
    }

    private List<Map<String, Object>> resources(List<State.Resource> list, String uid) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (State.Resource r : list) {
            shown.add(server.persons.resource(r, uid));
        }
        return shown;
    }

    private List<Map<String, Object>> actions(List<State.Event> list, String uid) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (State.Event e : list) {
            shown.add(server.persons.action(e, uid));
        }
        return shown;
    }
}
