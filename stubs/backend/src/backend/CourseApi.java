package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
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

/**
 * Vocal lessons (typeid 1, categories "classify" 1-4), columns and their price tiers,
 * video details with likes and favourites, master classes and teachers, famous teachers, latest
 * publications, the video search; also the opera/concert list (typeid 3, 4). A video
 * is open to a user when it is free or paid for (orders of type 6/8, or its column's 9/10).
 */
final class CourseApi {
    private CourseApi() {
    }

    static void register(Backend b) {
        b.route("/api/intro/music", CourseApi::lessons);                     // VocalMusicClassActivity/Fragment -> VocalMusicBean
        b.route("/api/intro/music_classify_new", CourseApi::lessonsOfCategory); // VocalMusicTypeActivity -> VocalMusicBean
        b.route("/video/videoDetails", CourseApi::videoDetail);              // VocalMusicDetail/OpearDetailActivtiy -> VocalMusicDetailBean
        b.route("/video/collection", q -> NewsApi.toggle(q, "collects", "videos", q.str("id")));
        b.route("/video/praise", q -> NewsApi.toggle(q, "praises", "videos", q.str("id")));
        b.route("/video/videoDetailsKnow", CourseApi::knowledge);            // IntroductionFragemnt -> BenKeZhiShiBean
        b.route("/api/video/videoDetailsRelate", CourseApi::related);        // PreviousCourseFragment -> WangQiHuiGuBean
        b.route("/api/video/videoDetailsRelates", CourseApi::related);       // PastFragment (read-aloud videos)
        b.route("/video/videoDetailsLecturer", CourseApi::lecturer);         // TeacherFragement -> KaoShiJieShaoBean
        b.route("/video/videoList", CourseApi::videoList);                   // MasterList/VocalMusicList/FamousSingerList
        b.route("/v2/video/operaConcert", CourseApi::operaConcert);          // OperaListActivtiy -> VocalMusicClassRecyclerBean
        b.route("/video/teacherAll", CourseApi::teacherAll);                 // MasterTeacherAllActivity
        b.route("/v2/teacher_about/list", CourseApi::famousTeachers);        // MingShiYouYueActivity -> MingShiListBean
        b.route("/v2/teacher_about/details", CourseApi::famousTeacher);      // NewMingShiInfoActivity -> MingShiInfoBean
        b.route("/v2/newest_publish/banner", q -> obj("code", 1, "list", NewsApi.banners(q, "publish")));
        b.route("/v2/newest_publish/list", CourseApi::publications);         // ZuiXinChuBanActivity -> ChuBanListBean
        b.route("/v2/newest_publish/details", CourseApi::publication);       // ZuiXinChuBanInfoActivity -> ChuBanInfoBean
        b.route("/api/columns/getVideoList", CourseApi::columnVideos);       // ColumnListActivity -> GetListByIdBean
        b.route("/api/columns/getColumnMeal", CourseApi::columnMeals);       // -> GetColumnMealBean
        b.route("/api/columns/judgeColumnPrice", CourseApi::columnPrice);
        b.route("/mainSearch/hot", CourseApi::hotWords);                     // SearchForActivity -> SearchBean {list:[{name}]}
        b.route("/mainSearch/searchVideo", CourseApi::searchVideo);          // SearchForActivity -> SearchShowBean
    }

    static List<JsonObject> videos(Backend.Req q, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : q.store.list("videos")) if (p.test(v)) out.add(v);
        return out;
    }

    /** A video row (VocalMusicClassRecyclerBean/MasterListBean/SearchShowBean/WangQiHuiGuBean items). */
    static JsonElement row(Backend.Req q, JsonObject v) {
        JsonObject o = StartApi.videoView(q, v);
        o.addProperty("discount", 1.0);
        return o;
    }

    /** True when the user may watch the whole video: free, bought, or its column bought. */
    static boolean open(Store st, String uid, JsonObject v) {
        String id = s(v, "id");
        if (d(v, "price") == 0 || st.paid(uid, id, 6, 8) || (i(v, "column_id") > 0 && st.paid(uid, s(v, "column_id"), 9))) return true;
        for (JsonObject o : st.list("orders")) {
            if (s(o, "uid").equals(uid) && i(o, "paid") == 1 && i(o, "type") == 10 && ("," + s(o, "class_ids") + ",").contains("," + id + ",")) return true;
        }
        return false;
    }

    static int buyers(Store st, String gid, int... types) {
        int n = 0;
        for (JsonObject o : st.list("orders")) for (int t : types) if (i(o, "paid") == 1 && i(o, "type") == t && s(o, "gid").equals(gid)) n++;
        return n;
    }

    // ------------------------------------------------------------------ lessons and columns

    static JsonObject columnView(Backend.Req q, JsonObject c) {
        JsonObject o = StartApi.asVocalCourse(pick(c, "id", "name", "pic", "price", "learning"));
        o.addProperty("id", s(c, "id"));
        o.addProperty("nums", videos(q, v -> s(v, "column_id").equals(s(c, "id"))).size());
        return o;
    }

    /** A lesson row (VocalCourseBean); its regtime goes out as "yyyy-MM-dd HH:mm:ss", which the list cuts to "MM-dd HH:mm". */
    static JsonObject course(Backend.Req q, JsonObject v) {
        JsonObject o = StartApi.asVocalCourse(StartApi.videoView(q, v));
        String t = s(v, "regtime");
        o.addProperty("regtime", t.length() == 10 ? t + " 00:00:00" : t);
        return o;
    }

    /**
     * POST page -> {total, banner, column, data, data1}: page 1 carries the columns and the
     * recommended lessons; data1 pages through all vocal lessons (10 a page).
     */
    static Object lessons(Backend.Req q) {
        List<JsonObject> all = videos(q, v -> i(v, "typeid") == 1);
        boolean first = q.integer("page", 1) <= 1;
        JsonArray column = new JsonArray(), data = new JsonArray(), data1 = new JsonArray();
        if (first) {
            for (JsonObject c : q.store.list("columns")) column.add(columnView(q, c));
            for (JsonObject v : all) if (i(v, "recommend") == 1) data.add(course(q, v));
        }
        for (JsonObject v : Backend.page(all, q, 10)) data1.add(course(q, v));
        return obj("code", 1, "total", all.size(), "banner", NewsApi.banners(q, "4"), "column", column, "data", data, "data1", data1);
    }

    /** POST type (category 1-4), page -> {total, banner, column (page 1), data: that category's lessons}. */
    static Object lessonsOfCategory(Backend.Req q) {
        String type = q.str("type");
        List<JsonObject> all = videos(q, v -> i(v, "typeid") == 1 && s(v, "classify").equals(type));
        JsonArray column = new JsonArray(), data = new JsonArray();
        if (q.integer("page", 1) <= 1) for (JsonObject c : q.store.list("columns")) if (s(c, "classify").equals(type)) column.add(columnView(q, c));
        for (JsonObject v : Backend.page(all, q, 10)) data.add(course(q, v));
        return obj("code", 1, "total", all.size(), "banner", NewsApi.banners(q, "4"), "column", column, "data", data, "data1", new JsonArray());
    }

    /**
     * GET/POST id, uid -> VocalMusicDetailBean: {share, status:{code 1 = open to this user},
     * isCollect, isPraise, ismembers, list:{...the video, its teacher}}. Each view counts.
     */
    static Object videoDetail(Backend.Req q) {
        JsonObject v = q.store.byId("videos", q.str("id"));
        if (v == null) return fail("视频不存在");
        v.addProperty("view_num", i(v, "view_num") + 1);
        String uid = q.str("uid"), id = s(v, "id");
        JsonObject t = q.store.byId("teachers", s(v, "teacher_id"));
        JsonObject list = pick(v, "video_id=id", "video=url", "cover", "video_name", "short_introduction", "introduction", "lyric_content",
                "typeid", "tid=teacher_id", "column=column_id", "praise", "learning", "recommend", "price");
        list.addProperty("video_id", id);
        list.addProperty("teacher_face", s(t, "teacher_face"));
        list.addProperty("teacher_name", s(t, "teacher_name"));
        list.addProperty("teacher_identity", s(t, "teacher_identity"));
        list.addProperty("teacher_introduction", s(t, "introduction"));
        list.addProperty("praise", i(v, "praise"));
        list.addProperty("buy_num", buyers(q.store, id, 6, 8));
        list.addProperty("discount", 1.0);
        JsonObject u = q.store.user(uid);
        return obj("code", 1, "share", "/media/page/video" + id + ".html", "status", obj("code", open(q.store, uid, v) ? 1 : 0),
                "isCollect", obj("code", q.store.marked("collects", "videos", id, uid) ? 1 : 0),
                "isPraise", obj("code", q.store.marked("praises", "videos", id, uid) ? 1 : 0),
                "ismembers", i(u, "isMembers"), "list", list);
    }

    /** GET id -> {introduction, apply} of the lesson. */
    static Object knowledge(Backend.Req q) {
        JsonObject v = q.store.byId("videos", q.str("id"));
        return v == null ? fail("视频不存在") : obj("code", 1, "introduction", s(v, "introduction"), "apply", s(v, "apply"));
    }

    /**
     * GET type, vid, page [, tid for master classes | column for lessons] -> {list}: the other
     * videos of the same kind (same teacher / same column when sent), 10 a page; a read-aloud
     * video's row also names its song's lyricist, composer and signature ("" where unset).
     */
    static Object related(Backend.Req q) {
        JsonObject self = q.store.byId("videos", q.str("vid"));
        String type = q.str("type", s(self, "typeid"));
        List<JsonObject> all = videos(q, v -> s(v, "typeid").equals(type) && !s(v, "id").equals(q.str("vid"))
                && (!q.has("tid") || s(v, "teacher_id").equals(q.str("tid")))
                && (!q.has("column") || q.str("column").equals("0") || s(v, "column_id").equals(q.str("column"))));
        return obj("code", 1, "list", Backend.pageOf(all, q, 10, v -> {
            JsonObject o = row(q, v).getAsJsonObject();
            for (String k : new String[] {"track_lyricist", "track_composer", "signature"}) o.addProperty(k, s(v, k));
            return o;
        }));
    }

    /** GET id (teacher id) -> {teacher_face, teacher_introduction}. */
    static Object lecturer(Backend.Req q) {
        JsonObject t = q.store.byId("teachers", q.str("id"));
        return t == null ? fail("老师不存在") : obj("code", 1, "teacher_face", s(t, "teacher_face"), "teacher_introduction", s(t, "introduction"));
    }

    /** Up to 9 teachers, those with master classes first: MasterListBean.teacher. */
    static JsonArray teacherGrid(Backend.Req q) {
        List<JsonObject> ts = q.store.list("teachers");
        ts.sort(Comparator.comparing((JsonObject t) -> videos(q, v -> i(v, "typeid") == 5 && s(v, "teacher_id").equals(s(t, "id"))).isEmpty()));
        JsonArray out = new JsonArray();
        for (JsonObject t : StartApi.first(ts, 9)) out.add(pick(t, "teacher_id=id", "teacher_name", "teacher_face"));
        return out;
    }

    /** GET type (typeid), page [, tid] -> {total, banner, teacher (master classes), list}. */
    static Object videoList(Backend.Req q) {
        String type = q.str("type");
        List<JsonObject> all = videos(q, v -> s(v, "typeid").equals(type) && (!q.has("tid") || s(v, "teacher_id").equals(q.str("tid"))));
        return obj("code", 1, "total", all.size(), "banner", NewsApi.banners(q, "4"),
                "teacher", type.equals("5") && !q.has("tid") ? teacherGrid(q) : null, "list", Backend.pageOf(all, q, 10, v -> row(q, v)));
    }

    /** GET page, type (3 operas, 4 concerts), uid -> {total, banner, list}; seeing it clears the opera badge. */
    static Object operaConcert(Backend.Req q) {
        List<JsonObject> all = videos(q, v -> s(v, "typeid").equals(q.str("type", "3")));
        NewsApi.markRead(q, "opecon");
        return obj("code", 1, "total", all.size(), "banner", NewsApi.banners(q, "opera"), "list", Backend.pageOf(all, q, 10, v -> row(q, v)));
    }

    /** GET -> {list: every teacher}; the app sorts them by initial. */
    static Object teacherAll(Backend.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : q.store.list("teachers")) out.add(pick(t, "teacher_id=id", "teacher_name", "teacher_face", "teacher_identity"));
        return obj("code", 1, "list", out);
    }

    // ------------------------------------------------------------------ famous teachers, publications

    static Object famousTeachers(Backend.Req q) {
        return obj("code", 1, "list", Backend.pageOf(q.store.list("teachers"), q, 10,
                t -> pick(t, "id", "teacher_name", "teacher_identity", "teacher_face")));
    }

    /** GET id -> {banner, title, teacher_name, teacher_identity, introduction}. */
    static Object famousTeacher(Backend.Req q) {
        JsonObject t = q.store.byId("teachers", q.str("id"));
        if (t == null) return fail("老师不存在");
        JsonArray banner = new JsonArray();
        banner.add(obj("banner_img", s(t, "teacher_face"), "link_type", 0, "link", "", "video_type", 0, "type", 0, "type_id", 0));
        return obj("code", 1, "banner", banner, "title", s(t, "teacher_name") + "·名师有约", "teacher_name", s(t, "teacher_name"),
                "teacher_identity", s(t, "teacher_identity"), "introduction", "<p>" + s(t, "introduction") + "</p>");
    }

    static JsonObject publicationView(JsonObject p) {
        JsonObject o = pick(p, "id", "cover", "title=name", "source=author", "introduction");
        o.addProperty("price", d(p, "price"));
        return o;
    }

    /** GET page, uid -> {list}, newest first; seeing it clears the publication badge. */
    static Object publications(Backend.Req q) {
        List<JsonObject> ps = q.store.list("publications");
        ps.sort(Comparator.comparing((JsonObject p) -> s(p, "regtime")).reversed());
        NewsApi.markRead(q, "newpub");
        return obj("code", 1, "list", Backend.pageOf(ps, q, 10, CourseApi::publicationView));
    }

    /** GET id -> {banner (its pictures), title, source, price, introduction}. */
    static Object publication(Backend.Req q) {
        JsonObject p = q.store.byId("publications", q.str("id"));
        if (p == null) return fail("图书不存在");
        JsonObject o = publicationView(p);
        JsonArray banner = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("banner")) banner.add(obj("banner_img", e, "link_type", 0, "link", "", "video_type", 0, "type", 0, "type_id", 0));
        o.add("banner", banner);
        o.addProperty("code", 1);
        return o;
    }

    // ------------------------------------------------------------------ columns

    /** POST id (column), user_id -> {data:{list}}: the column's videos, is_buy 1 where that user may watch it. */
    static Object columnVideos(Backend.Req q) {
        JsonObject c = q.store.byId("columns", q.str("id"));
        if (c == null) return fail("专栏不存在");
        JsonArray list = new JsonArray();
        for (JsonObject v : videos(q, v -> s(v, "column_id").equals(s(c, "id")))) {
            list.add(obj("video_id", i(v, "id"), "is_buy", d(v, "price") > 0 && open(q.store, q.str("user_id"), v) ? 1 : 0,
                    "price", d(v, "price"), "checked", false, "video_name", s(v, "video_name"), "cover", s(v, "cover")));
        }
        return obj("code", 1, "data", obj("list", list));
    }

    /** POST column_id -> {data:[{nums, price}]}: the price tiers (buy nums courses for price). */
    static Object columnMeals(Backend.Req q) {
        JsonObject c = q.store.byId("columns", q.str("column_id"));
        return obj("code", c == null ? 0 : 1, "data", c == null || !c.has("meals") ? new JsonArray() : c.get("meals"));
    }

    /** POST column_id, nums, class_ids -> {code:1, price}: the tier price for that count, else the sum of the videos. */
    static Object columnPrice(Backend.Req q) {
        JsonObject c = q.store.byId("columns", q.str("column_id"));
        if (c == null) return fail("专栏不存在");
        for (JsonElement m : c.getAsJsonArray("meals")) if (i(m.getAsJsonObject(), "nums") == q.integer("nums", 0)) return ok("套餐价", "price", d(m.getAsJsonObject(), "price"));
        double sum = 0;
        for (String id : q.str("class_ids").split(",")) sum += d(q.store.byId("videos", id.trim()), "price");
        return ok("原价", "price", sum);
    }

    // ------------------------------------------------------------------ video search

    /** GET -> {list:[{name}]}: the most searched words first. */
    static Object hotWords(Backend.Req q) {
        List<JsonObject> hw = q.store.list("hot_words");
        hw.sort(Comparator.comparing((JsonObject h) -> i(h, "count")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject h : StartApi.first(hw, 10)) out.add(obj("name", s(h, "name")));
        return obj("code", 1, "list", out);
    }

    /** Counts a search word (for the hot words). */
    static void countWord(Store st, String word) {
        if (word.isEmpty()) return;
        for (JsonObject h : st.list("hot_words")) {
            if (s(h, "name").equals(word)) {
                h.addProperty("count", i(h, "count") + 1);
                return;
            }
        }
        st.add("hot_words", obj("name", word, "count", 1));
    }

    /** GET name -> {list}: videos whose name, teacher or label contains name. */
    static Object searchVideo(Backend.Req q) {
        String key = q.str("name").trim();
        if (key.isEmpty()) return obj("code", 0, "msg", "请输入内容", "list", new JsonArray());
        countWord(q.store, key);
        return obj("code", 1, "list", Backend.pageOf(videos(q, v -> matches(q, v, key)), q, 20, v -> row(q, v)));
    }

    static boolean matches(Backend.Req q, JsonObject v, String key) {
        return s(v, "video_name").contains(key) || s(v, "label").contains(key)
                || s(q.store.byId("teachers", s(v, "teacher_id")), "teacher_name").contains(key);
    }
}
