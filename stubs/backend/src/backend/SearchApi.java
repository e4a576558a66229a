package backend;

import static backend.Backend.obj;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The global search over 11 kinds (NewSearchAllFragement: type 0 all, 1 scores,
 * 2 accompaniments, 3 read-aloud, 4 courses, 5 sung demos, 6 work introductions, 7 competitions,
 * 8 performances, 9 famous teachers, 10 news, 11 publications; each row carries its search_type)
 * and the section searches. Every search filters by the keyword ("name"); an empty keyword finds
 * nothing (code 0).
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register(Backend b) {
        b.route("/v2/search", SearchApi::all);                          // NewSearchAllFragement (Gson, SouSuoAllListBean.ListBean)
        b.route("/v2/search_singing", q -> videos(q, 3, 4));           // OperaListSearchActivtiy -> VocalMusicClassRecyclerBean
        b.route("/api/search/search_music", q -> q.has("type") ? videos(q, q.integer("type", 1)) : videos(q, 1, 2, 5)); // VocalMusicClass/FamousSinger/MasterSearch
        b.route("/api/search/search_news", SearchApi::news);           // NewsSearchActivtiy -> JournalismListBean
        b.route("/api/search/search_match", SearchApi::matches);       // MatchSearchActivtiy -> MatchListBean
        b.route("/api/search/search_perform", SearchApi::performs);    // PerformSearchActivtiy -> PerformListBean
    }

    /** The rows of one search type whose text contains key. */
    static List<JsonObject> hits(Backend.Req q, int type, String key) {
        List<JsonObject> out = new ArrayList<>();
        switch (type) {
            case 1: case 2: case 5:
                for (JsonObject t : ReadApi.tracks(q, type == 1 ? "1" : type == 2 ? "4" : "3", key)) out.add(ReadApi.trackRow(t));
                break;
            case 3:
                for (JsonObject t : ReadApi.tracks(q, "2", key)) out.add(ReadApi.trackRow(t));
                for (JsonObject v : CourseApi.videos(q, v -> i(v, "typeid") == 8 && s(v, "video_name").contains(key))) out.add(ReadApi.readVideoRow(q, v));
                break;
            case 4:
                for (JsonObject v : CourseApi.videos(q, v -> (i(v, "typeid") == 1 || i(v, "typeid") == 2 || i(v, "typeid") == 5) && CourseApi.matches(q, v, key))) {
                    JsonObject o = CourseApi.row(q, v).getAsJsonObject();
                    o.addProperty("column", false);
                    o.addProperty("teacher_face", s(q.store.byId("teachers", s(v, "teacher_id")), "teacher_face"));
                    out.add(o);
                }
                break;
            case 6:
                for (JsonObject w : q.store.list("works")) if (s(w, "title").contains(key) || s(w, "author").contains(key)) out.add(ReadApi.workRow(w));
                break;
            case 7:
                for (JsonObject m : q.store.list("matches")) if (s(m, "match_name").contains(key) || s(m, "place").contains(key)) out.add(StartApi.matchView(m));
                break;
            case 8:
                for (JsonObject p : PerformApi.newestFirst(q.store, "performs")) {
                    if (s(p, "perform_name").contains(key) || s(p, "program").contains(key) || s(p, "place").contains(key)) out.add(PerformApi.performRow(p));
                }
                break;
            case 9:
                for (JsonObject t : q.store.list("teachers")) {
                    if (s(t, "teacher_name").contains(key) || s(t, "teacher_identity").contains(key)) {
                        out.add(pick(t, "id", "teacher_name", "teacher_face", "teacher_identity", "title=teacher_name", "introduce=introduction"));
                    }
                }
                break;
            case 10:
                for (JsonObject n : q.store.list("news")) if (s(n, "news_name").contains(key) || s(n, "author").contains(key)) out.add(StartApi.newsView(n));
                break;
            case 11:
                for (JsonObject p : q.store.list("publications")) if (s(p, "name").contains(key) || s(p, "author").contains(key)) out.add(CourseApi.publicationView(p));
                break;
            default:
        }
        for (JsonObject o : out) o.addProperty("search_type", type);
        return out;
    }

    /** GET type (0 all, 1-11), name, page -> {list}: 10 a page (30 for all kinds together). */
    static Object all(Backend.Req q) {
        String key = q.str("name").trim();
        if (key.isEmpty()) return obj("code", 0, "msg", "请输入搜索内容", "list", new JsonArray());
        int type = q.integer("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (int t = type == 0 ? 1 : type; t <= (type == 0 ? 11 : type); t++) out.addAll(hits(q, t, key));
        if (q.integer("page", 1) <= 1) CourseApi.countWord(q.store, key);
        return obj("code", 1, "list", Backend.pageOf(out, q, type == 0 ? 30 : 10, o -> o));
    }

    static JsonObject refused() {
        return obj("code", 0, "msg", "请输入内容", "total", 0, "list", new JsonArray(), "banner", new JsonArray());
    }

    /** POST name -> {total, banner, teacher, list}: videos of those typeids whose name, label or teacher contains name. */
    static Object videos(Backend.Req q, int... typeids) {
        String key = q.str("name").trim();
        if (key.isEmpty()) return refused();
        List<JsonObject> hits = CourseApi.videos(q, v -> {
            for (int t : typeids) if (i(v, "typeid") == t) return CourseApi.matches(q, v, key);
            return false;
        });
        return obj("code", 1, "total", hits.size(), "banner", new JsonArray(), "teacher", null, "list", Backend.pageOf(hits, q, 20, v -> CourseApi.row(q, v)));
    }

    static Object listOf(Backend.Req q, int type) {
        String key = q.str("name").trim();
        if (key.isEmpty()) return refused();
        List<JsonObject> hits = hits(q, type, key);
        return obj("code", 1, "total", hits.size(), "banner", new JsonArray(), "list", Backend.pageOf(hits, q, 20, o -> o));
    }

    static Object news(Backend.Req q) {
        return listOf(q, 10);
    }

    static Object matches(Backend.Req q) {
        JsonObject o = (JsonObject) listOf(q, 7);
        o.add("notice", new JsonArray());
        return o;
    }

    static Object performs(Backend.Req q) {
        return listOf(q, 8);
    }
}
