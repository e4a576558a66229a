package backend;

import static backend.Backend.arr;
import static backend.Backend.kt;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.KtAccountApi.refuse;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The Kotlin version's content endpoints (and the favourites) over the seed
 * kinds the Java program uses: videos (lessonlist type = typeid: 1 vocal lessons, 2 classics,
 * 3 operas, 4 concerts), tracks (track_type 1 scores, 2 reading tracks with their language
 * "yuzhong", 3 sung demos, 4 accompaniments), news, performs (school concerts), schools, works,
 * columns. Likes and favourites are the Java marks ("praises", "collects"): the client asks for a
 * state (like/unlike, collect/uncollect) and gets it back. A video or track is open ("free") to a
 * user when it is free or bought (CourseApi.open, ReadApi.open/member); otherwise the client plays
 * a preview of courseTrialDuration seconds (a fifth).
 */
final class KtContentApi {
    private KtContentApi() {
    }

    static void register(Backend b) {
        b.route("/api/index", KtContentApi::home);                              // HomeModel -> HomeBean
        b.route("/api/lessonlist", KtContentApi::lessons);                      // PageBean<BigBean|MjjdBean>
        b.route("/api/recommend_course", KtContentApi::recommended);
        b.route("/api/tracklist", KtContentApi::readingTracks);                 // FanDuListActivity
        b.userRoute("/api/user/lessondetail", KtContentApi::lessonDetail);      // ReadMusicActivity -> LessonDetail
        b.userRoute("/api/user/trackdetail", KtContentApi::trackDetail);        // Read/GePu/BanZouActivity, order downloads
        b.route("/api/fandu_about", q -> kt(about(q, q.store.byId("tracks", q.str("id")))));
        b.route("/api/column_lessonlist", KtContentApi::columnLessons);         // LessonSeriesActivity -> List<LessonDetail>
        b.userRoute("/api/user/newsdetail", KtContentApi::newsDetail);          // MusicInfoDetailActivity -> NewsBean
        b.userRoute("/api/user/news_praise", (q, u) -> praise(q, u, "news", q.str("news_id"), q.integer("request_type", 1) != 2));
        b.userRoute("/api/user/video_praise", (q, u) -> praise(q, u, "videos", q.str("v_id"), q.integer("type", 1) == 1));
        b.userRoute("/api/user/track_praise", (q, u) -> praise(q, u, "tracks", q.str("track_id"), q.integer("type", 1) == 1));
        b.userRoute("/api/user/perform_praise", (q, u) -> praise(q, u, "performs", q.str("perform_id"), q.integer("type", 1) == 1));
        b.userRoute("/api/user/collection", (q, u) -> collect(q, u, true));
        b.userRoute("/api/user/un_collectionlist", (q, u) -> collect(q, u, false));
        b.userRoute("/api/user/collectionlist", KtContentApi::favourites);      // CollectModel -> List<CollectBean>
        b.route("/api/search", KtContentApi::search);                           // SearchModel.searchAll -> SearchBean
        b.route("/api/school_perform", KtContentApi::schoolConcerts);           // PageBean<SchoolConcertBean>
        b.route("/api/getschool", KtContentApi::schoolsByInitial);              // List<SchoolListBean>
        b.route("/api/schoollist", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject sc : q.store.list("schools")) out.add(school(sc));
            return kt(arr(out));
        });
        b.userRoute("/api/user/performdetail", KtContentApi::concertDetail);    // SchoolConcertDetailsBean
        b.userRoute("/api/user/perform_del", KtContentApi::deleteConcert);
        b.userRoute("/api/user/perform_publish", KtContentApi::publish);        // SchoolWriteActivity
    }

    /** The user of the bearer token when one is sent (public endpoints show that user's marks); uid "" otherwise. */
    static String uid(Backend.Req q) {
        return s(q.store.userByToken(q.header("Authorization")), "id");
    }

    // ------------------------------------------------------------------ views (field names of the Kotlin beans)

    /** "mm:ss" (or h:mm:ss, or seconds) -> whole seconds as text, the form the adapters format; "0" when absent. */
    static String secs(JsonObject o) {
        int t = 0;
        for (String p : s(o, "duration").split(":")) {
            try {
                t = t * 60 + (int) Double.parseDouble(p.trim());
            } catch (NumberFormatException e) {
                return "0";
            }
        }
        return String.valueOf(t);
    }

    /** A video as BigBean, MjjdBean, JpkcBean, YyhBean and Track read it (no media URL: that is in the detail). */
    static JsonObject video(Store st, JsonObject v) {
        JsonObject o = pick(v, "id", "video_name", "cover", "view_num", "typeid", "label", "learning", "regtime", "column_id",
                "short_introduction", "recommend", "praise");
        JsonObject t = st.byId("teachers", s(v, "teacher_id"));
        o.addProperty("duration", secs(v));
        o.addProperty("price", num(d(v, "price")));
        o.addProperty("tid", i(v, "teacher_id"));
        o.addProperty("column", i(v, "column_id"));
        o.addProperty("is_recommend", i(v, "recommend"));
        o.addProperty("buynum", CourseApi.buyers(st, s(v, "id"), 6, 8));
        o.add("teacher", t == null ? null : obj("id", i(t, "id"), "teacher_name", s(t, "teacher_name")));
        return o;
    }

    /** A track as BigBean, Track and LessonDetail read it (signature without the trailing 调 the screens add). */
    static JsonObject track(JsonObject t) {
        JsonObject o = pick(t, "id", "track_name", "track_type", "track_composer", "track_lyricist", "track_singer", "track_singer_Intro",
                "cover", "cover_new=cover", "regtime", "praise", "down", "look_num", "yuzhong", "discount", "track_sing_type");
        o.addProperty("signature", s(t, "signature").replaceAll("调$", ""));
        o.addProperty("track_price", num(d(t, "track_price")));
        o.addProperty("price", num(d(t, "track_price")));
        o.addProperty("duration", secs(t));
        o.addProperty("buynum", i(t, "buy_num"));
        o.addProperty("buy_num", i(t, "buy_num"));
        o.addProperty("learning", i(t, "look_num"));
        o.addProperty("label", s(t, "track_singer"));
        return o;
    }

    static JsonObject news(JsonObject n) {
        JsonObject o = pick(n, "id", "news_name", "cover", "author", "short_introduce", "reading", "praise", "regtime", "type", "is_recommend", "created_at");
        o.addProperty("updated_at", i(n, "created_at"));
        return o;
    }

    static JsonObject perform(JsonObject p) {
        JsonObject o = pick(p, "id", "perform_name", "cover", "place", "playtime", "program", "praise", "sid", "uid", "introduction", "attention");
        o.addProperty("look_num", i(p, "look_num"));
        o.addProperty("regtime", s(p, p.has("regtime") ? "regtime" : "playtime"));
        o.addProperty("status", 1);
        return o;
    }

    static JsonObject school(JsonObject sc) {
        return pick(sc, "id", "school_name=name", "school_shortname=shortname", "badge=logo", "banner", "initial", "fc=initial");
    }

    static List<JsonElement> views(List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : items) out.add(view.apply(o));
        return out;
    }

    static <T> List<T> first(List<T> l, int n) {
        return StartApi.first(l, n);
    }

    // ------------------------------------------------------------------ home and lists

    /** -> HomeBean {banner, mjjd (classics), news (3 newest), perform (school concerts), yyh (concerts), video (lessons)}. */
    static Object home(Backend.Req q) {
        Store st = q.store;
        List<JsonObject> ns = st.list("news");
        ns.sort(Comparator.comparing((JsonObject n) -> s(n, "regtime")).reversed());
        return kt(obj("banner", NewsApi.banners(q, "home"),
                "mjjd", arr(views(first(CourseApi.videos(q, v -> i(v, "typeid") == 2), 6), v -> video(st, v))),
                "news", arr(views(first(ns, 3), KtContentApi::news)),
                "perform", arr(views(first(PerformApi.newestFirst(st, "performs"), 4), KtContentApi::perform)),
                "yyh", arr(views(first(CourseApi.videos(q, v -> i(v, "typeid") == 4), 6), v -> video(st, v))),
                "video", arr(views(first(CourseApi.videos(q, v -> i(v, "typeid") == 1), 6), v -> video(st, v)))));
    }

    /**
     * GET page, type (= typeid), video_name (matches name, label or teacher), typesearch (1 by
     * views, 2 by date), sort (asc | desc) -> PageBean of videos, 10 a page.
     */
    static Object lessons(Backend.Req q) {
        String type = q.str("type", "1"), key = q.str("video_name").trim();
        List<JsonObject> all = CourseApi.videos(q, v -> s(v, "typeid").equals(type) && CourseApi.matches(q, v, key));
        if (!q.str("typesearch").isEmpty()) {
            Comparator<JsonObject> c = q.str("typesearch").equals("1") ? Comparator.comparing((JsonObject v) -> i(v, "view_num"))
                    : Comparator.comparing((JsonObject v) -> s(v, "regtime"));
            all.sort(q.str("sort").equals("asc") ? c : c.reversed());
        }
        return kt(Backend.laravelPage(views(all, v -> video(q.store, v)), q, 10));
    }

    /** GET page -> PageBean of the recommended vocal lessons. */
    static Object recommended(Backend.Req q) {
        List<JsonObject> all = CourseApi.videos(q, v -> i(v, "typeid") == 1 && i(v, "recommend") == 1);
        return kt(Backend.laravelPage(views(all, v -> video(q.store, v)), q, 10));
    }

    /** GET yuzhong (language), page, name -> PageBean of reading tracks of that language whose name, singer or composer has name. */
    static Object readingTracks(Backend.Req q) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : ReadApi.tracks(q, "2", q.str("name").trim())) if (q.integer("yuzhong", 0) == 0 || i(t, "yuzhong") == q.integer("yuzhong", 0)) all.add(t);
        return kt(Backend.laravelPage(views(all, KtContentApi::track), q, 10));
    }

    // ------------------------------------------------------------------ details

    static boolean marked(Store st, String list, String kind, JsonObject item, String uid) {
        return st.marked(list, kind, s(item, "id"), uid);
    }

    /** GET video_id -> LessonDetail: the video for this user (free = open to them), its teacher, column and related videos. Each view counts. */
    static Object lessonDetail(Backend.Req q, JsonObject u) {
        JsonObject v = q.store.byId("videos", q.str("video_id"));
        if (v == null) return refuse("课程不存在");
        v.addProperty("view_num", i(v, "view_num") + 1);
        Store st = q.store;
        String uid = s(u, "id");
        JsonObject o = video(st, v), t = st.byId("teachers", s(v, "teacher_id")), c = st.byId("columns", s(v, "column_id"));
        boolean free = CourseApi.open(st, uid, v);
        o.addProperty("urls", s(v, "url"));
        o.addProperty("video", s(v, "url"));
        o.addProperty("free", free);
        o.addProperty("isvip", i(u, "isMembers"));
        o.addProperty("courseTrialDuration", free ? 0 : Integer.parseInt(secs(v)) / 5);
        o.addProperty("if_praise", marked(st, "praises", "videos", v, uid));
        o.addProperty("if_collect", marked(st, "collects", "videos", v, uid));
        o.addProperty("praise", i(v, "praise"));
        o.addProperty("introduction", s(v, "introduction"));
        o.addProperty("apply", s(v, "apply"));
        o.addProperty("lyric", s(v, "lyric_content"));
        o.addProperty("buy_num", String.valueOf(CourseApi.buyers(st, s(v, "id"), 6, 8)));
        JsonObject ti = t == null ? null : pick(t, "id", "teacher_name", "name=teacher_name", "teacher_face", "teacher_identity", "teacher_introduction=introduction");
        if (ti != null) for (String k : new String[] {"country", "brith"}) ti.addProperty(k, s(t, k));
        o.add("teacherinfo", ti);
        if (c != null) {
            o.addProperty("column_name", s(c, "name"));
            o.addProperty("column_price", num(d(c, "price")));
            o.addProperty("column_pic", s(c, "pic"));
        }
        List<JsonObject> related = CourseApi.videos(q, x -> x != v && s(x, "typeid").equals(s(v, "typeid")) && (c == null || s(x, "column_id").equals(s(c, "id"))));
        o.add("backinfo", arr(views(first(related, 10), x -> video(st, x))));
        return kt(o);
    }

    /** The other tracks of the same kind (ReadActivity's related tab). */
    static JsonArray about(Backend.Req q, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : q.store.list("tracks")) if (t != null && x != t && s(x, "track_type").equals(s(t, "track_type"))) out.add(x);
        return arr(views(first(out, 10), KtContentApi::track));
    }

    /** GET id -> LessonDetail of a track: its media, free (bought, free or covered by membership), package credits, marks. Each view counts. */
    static Object trackDetail(Backend.Req q, JsonObject u) {
        JsonObject t = q.store.byId("tracks", q.str("id"));
        if (t == null) return refuse("曲目不存在");
        t.addProperty("look_num", i(t, "look_num") + 1);
        Store st = q.store;
        String uid = s(u, "id");
        JsonObject o = track(t);
        boolean free = ReadApi.open(st, uid, t) || ReadApi.member(st, uid, t);
        for (String k : new String[] {"track_spectrum", "track_with", "track_read", "track_sing", "track_txt", "lyric"}) o.addProperty(k, s(t, k));
        for (String k : new String[] {"track_spectrum", "track_sing", "track_with", "track_read"}) if (t.has(k)) o.addProperty("urls", s(t, k));
        o.addProperty("free", free);
        o.addProperty("isvip", i(u, "isMembers"));
        o.addProperty("gepunum", i(u, "gepunum"));
        o.addProperty("banzounum", i(u, "banzounum"));
        o.addProperty("courseTrialDuration", free ? 0 : Integer.parseInt(secs(t)) / 5);
        o.addProperty("if_praise", marked(st, "praises", "tracks", t, uid));
        o.addProperty("if_collect", marked(st, "collects", "tracks", t, uid));
        o.add("about", about(q, t));
        return kt(o);
    }

    /** GET id (column) -> the column's videos as LessonDetail, each with the column's name, price and picture and free for this user. */
    static Object columnLessons(Backend.Req q) {
        JsonObject c = q.store.byId("columns", q.str("id"));
        if (c == null) return refuse("专栏不存在");
        String uid = uid(q);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject v : CourseApi.videos(q, x -> s(x, "column_id").equals(s(c, "id")))) {
            JsonObject o = video(q.store, v);
            o.addProperty("column_name", s(c, "name"));
            o.addProperty("column_price", num(d(c, "price")));
            o.addProperty("column_pic", s(c, "pic"));
            o.addProperty("free", CourseApi.open(q.store, uid, v));
            out.add(o);
        }
        return kt(arr(out));
    }

    /** GET id -> NewsBean with content, if_praise, if_collect; each view counts a reading. */
    static Object newsDetail(Backend.Req q, JsonObject u) {
        JsonObject n = q.store.byId("news", q.str("id"));
        if (n == null) return refuse("资讯不存在");
        n.addProperty("reading", i(n, "reading") + 1);
        JsonObject o = news(n);
        o.addProperty("content", s(n, "content"));
        o.addProperty("if_praise", marked(q.store, "praises", "news", n, s(u, "id")));
        o.addProperty("if_collect", marked(q.store, "collects", "news", n, s(u, "id")));
        return kt(o);
    }

    /** Sets the user's like of an item to on: {if_praise, praise (the new count)}. */
    static Object praise(Backend.Req q, JsonObject u, String kind, String id, boolean on) {
        JsonObject item = q.store.byId(kind, id);
        if (item == null) return refuse("内容不存在");
        q.store.setMark("praises", kind, id, s(u, "id"), on);
        return kt(obj("if_praise", on, "praise", i(item, "praise")));
    }

    // ------------------------------------------------------------------ favourites

    /** Collect types: 1 score, 4 accompaniment, 11 reading/sung track, 6 lesson, 7 classic, 9 concert/opera, 12 news, 13 school concert. */
    static String collectKind(int type) {
        switch (type) {
            case 1: case 4: case 11: return "tracks";
            case 6: case 7: case 9: return "videos";
            case 12: return "news";
            case 13: return "performs";
            default: return null;
        }
    }

    static boolean ofType(int type, JsonObject item) {
        int tt = i(item, "track_type"), ti = i(item, "typeid");
        switch (type) {
            case 1: case 4: return tt == type;
            case 11: return tt == 2 || tt == 3;
            case 6: return ti == 1 || ti == 5;
            case 7: return ti == 2;
            case 9: return ti == 3 || ti == 4;
            default: return true;
        }
    }

    /** GET cid, type -> the item becomes (or stops being) one of the user's favourites: {if_collect}. */
    static Object collect(Backend.Req q, JsonObject u, boolean on) {
        int type = q.integer("type", 0);
        String kind = collectKind(type);
        JsonObject item = kind == null ? null : q.store.byId(kind, q.str("cid"));
        if (item == null || !ofType(type, item)) return refuse("内容不存在");
        q.store.setMark("collects", kind, q.str("cid"), s(u, "id"), on);
        return kt(obj("if_collect", on));
    }

    /** GET page, type -> [CollectBean {id, cid, type, name, if_collect, regtime, data: the item}], newest first, 10 a page. */
    static Object favourites(Backend.Req q, JsonObject u) {
        int type = q.integer("type", 0);
        String kind = collectKind(type);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : PerformApi.newestFirst(q.store, "collects")) {
            JsonObject item = kind == null || !s(m, "kind").equals(kind) || !s(m, "uid").equals(s(u, "id")) ? null : q.store.byId(kind, s(m, "item_id"));
            if (item != null && ofType(type, item)) mine.add(m);
        }
        return kt(Backend.pageOf(mine, q, 10, m -> {
            JsonObject item = q.store.byId(kind, s(m, "item_id"));
            JsonObject data = kind.equals("tracks") ? track(item) : kind.equals("videos") ? video(q.store, item) : kind.equals("news") ? news(item) : perform(item);
            return obj("id", i(m, "id"), "cid", i(item, "id"), "type", type, "types", type, "uid", i(u, "id"), "name", MyApi.nameOf(item),
                    "lyricist", s(item, "track_lyricist"), "if_collect", 1, "regtime", s(m, "regtime"), "created_at", s(m, "regtime"), "data", data);
        }));
    }

    // ------------------------------------------------------------------ search

    static final String[] SEARCH_LISTS = {"", "gepu", "banzou", "fandu", "kecheng", "fanchang", "jianjie"};

    static List<JsonElement> hits(Backend.Req q, int type, String key) {
        switch (type) {
            case 1: case 2: case 3: case 5:
                return views(ReadApi.tracks(q, new String[] {"", "1", "4", "2", "", "3"}[type], key), KtContentApi::track);
            case 4:
                return views(CourseApi.videos(q, v -> (i(v, "typeid") == 1 || i(v, "typeid") == 5) && CourseApi.matches(q, v, key)), v -> video(q.store, v));
            default:
                List<JsonObject> ws = new ArrayList<>();
                for (JsonObject w : q.store.list("works")) if (s(w, "title").contains(key) || s(w, "author").contains(key)) ws.add(w);
                return views(ws, w -> pick(w, "id", "title", "content", "cover=face", "label=author"));
        }
    }

    /**
     * POST name, page, type (1 scores, 2 accompaniments, 3 reading, 4 lessons, 5 sung demos,
     * 6 work introductions) -> SearchBean: the *_num of every kind, and the page (10) of the asked
     * kind's *_list (the others empty). An empty name finds nothing.
     */
    static Object search(Backend.Req q) {
        String key = q.str("name").trim();
        int type = q.integer("type", 1);
        JsonObject o = new JsonObject();
        for (int t = 1; t <= 6; t++) {
            List<JsonElement> all = key.isEmpty() ? new ArrayList<>() : hits(q, t, key);
            o.addProperty(SEARCH_LISTS[t] + "_num", all.size());
            o.add(SEARCH_LISTS[t] + "_list", t == type ? arr(Backend.page(all, q, 10)) : new JsonArray());
        }
        if (!key.isEmpty() && q.integer("page", 1) <= 1) CourseApi.countWord(q.store, key);
        return kt(o);
    }

    // ------------------------------------------------------------------ school concerts

    /** GET page, sid, name -> PageBean of school concerts (of that school; name in title, programme or place), newest first. */
    static Object schoolConcerts(Backend.Req q) {
        String sid = q.str("sid").trim(), key = q.str("name").trim();
        Predicate<JsonObject> p = c -> (sid.isEmpty() || s(c, "sid").equals(sid))
                && (s(c, "perform_name").contains(key) || s(c, "program").contains(key) || s(c, "place").contains(key));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : PerformApi.newestFirst(q.store, "performs")) if (p.test(c)) all.add(c);
        return kt(Backend.laravelPage(views(all, KtContentApi::perform), q, 10));
    }

    /** -> [SchoolListBean {fc: initial, list: [{fc, badge, id, school_name}]}] in A-Z order. */
    static Object schoolsByInitial(Backend.Req q) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject sc : q.store.list("schools")) groups.computeIfAbsent(s(sc, "initial"), k -> new JsonArray()).add(school(sc));
        List<JsonElement> out = new ArrayList<>();
        for (String fc : groups.keySet()) out.add(obj("fc", fc, "list", groups.get(fc)));
        return kt(arr(out));
    }

    /** GET perform_id -> SchoolConcertDetailsBean with if_praise, if_collect; each view counts. */
    static Object concertDetail(Backend.Req q, JsonObject u) {
        JsonObject p = q.store.byId("performs", q.str("perform_id"));
        if (p == null) return refuse("演出不存在");
        p.addProperty("look_num", i(p, "look_num") + 1);
        JsonObject o = perform(p);
        o.addProperty("if_praise", marked(q.store, "praises", "performs", p, s(u, "id")));
        o.addProperty("if_collect", marked(q.store, "collects", "performs", p, s(u, "id")));
        return kt(o);
    }

    /** GET perform_id -> deleted when the user published it. */
    static Object deleteConcert(Backend.Req q, JsonObject u) {
        JsonObject p = q.store.byId("performs", q.str("perform_id"));
        if (p == null) return refuse("演出不存在");
        if (!s(p, "uid").equals(s(u, "id"))) return refuse("只能删除自己发布的演出");
        q.store.remove("performs", p);
        return kt(null);
    }

    /**
     * GET perform_name, sid, program, playtime, place, introduction, attention, cover,
     * introduction_imgs (URLs joined by ",") -> the concert stored (title, school, time, place and
     * text required; the first picture is the cover when none is sent).
     */
    static Object publish(Backend.Req q, JsonObject u) {
        if (q.store.byId("schools", q.str("sid")) == null) return refuse("请选择院校");
        for (String k : new String[] {"perform_name", "playtime", "place", "introduction"}) if (q.str(k).trim().isEmpty()) return refuse("请填写完整信息");
        StringBuilder intro = new StringBuilder("<p>" + q.str("introduction").trim() + "</p>");
        String cover = q.str("cover").trim();
        for (String img : q.str("introduction_imgs").split(",")) {
            if (img.trim().isEmpty()) continue;
            intro.append("<img src=\"").append(img.trim()).append("\"/>");
            if (cover.isEmpty()) cover = img.trim();
        }
        q.store.add("performs", obj("perform_name", q.str("perform_name").trim(), "cover", cover, "place", q.str("place").trim(),
                "playtime", q.str("playtime").trim(), "program", q.str("program").trim(), "praise", 0, "uid", i(u, "id"), "sid", q.integer("sid", 0),
                "introduction", intro.toString(), "attention", q.str("attention").trim(), "regtime", Backend.now(0), "look_num", 0));
        return kt(null);
    }
}
