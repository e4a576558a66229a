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
 * The catalogue of tracks (track_type 1 score, 2 read-aloud, 3 sung demo, 4
 * accompaniment), work introductions (type 6), read-aloud videos (videos typeid 8), original
 * songs, and downloads. A paid track is open to a user who bought it (order type 3 score,
 * 5 read-aloud, 4 accompaniment); "ismembers" tells whether the user's membership covers its kind.
 */
final class ReadApi {
    private ReadApi() {
    }

    static void register(Backend b) {
        b.route("/track/home", ReadApi::home);                               // ReadTypeFragement -> ReadMusicBean
        b.route("/track/recSearch", ReadApi::recommended);                   // ReadMusicSearchActivity -> SearchBean {list:[{name}]}
        b.route("/api/track/searchings", ReadApi::prompt);                   // -> ReadMusicSearchPromptBean
        b.route("/api/track/searchLists", ReadApi::list);                    // ReadMuiscListActivity -> ReadMusicListBean
        b.route("/api/search/search_intro", ReadApi::works);                 // type 6 tab -> ReadMusicListBean
        b.route("/api/intro/details", ReadApi::work);                        // WorksIntroductionActivity -> ReadWorksBean
        b.route("/api/track/trackDetailss", q -> detail(q, true));           // Music/Accompaniment/ReadMusicActivity -> RMSOSDBean
        b.route("/track/trackDetails", q -> detail(q, false));               // MuiscVideoActivity (MusicVideoBean), ReadActivity
        b.route("/track/collection", q -> NewsApi.toggle(q, "collects", "tracks", q.str("id")));
        b.route("/track/praise", q -> NewsApi.toggle(q, "praises", "tracks", q.str("tid")));
        b.route("/v2/track/downs", ReadApi::download);                       // after a download finishes
        b.route("/api/personal/downLists", ReadApi::downloads);              // PDFHis/MusicHisFragment -> DownListBean
        b.route("/api/video/videoDetailss", CourseApi::videoDetail);         // ReadVideo(New)Activity -> VocalMusicDetailBean
        b.route("/api/video/collections", q -> NewsApi.toggle(q, "collects", "videos", q.str("id")));
        b.route("/api/video/praises", q -> NewsApi.toggle(q, "praises", "videos", q.str("id")));
        b.route("/original/originalList", ReadApi::originals);               // OriginalSongActivity -> OriginalSongListBean
        b.route("/api/original/originalDetailss", ReadApi::original);        // OriginalSongDetailActivity -> OrginalSongDetailBean
        b.route("/original/originalDetails", ReadApi::original);
        b.route("/original/collection", q -> NewsApi.toggle(q, "collects", "original_songs", q.str("id")));
        b.route("/original/praise", q -> NewsApi.toggle(q, "praises", "original_songs", q.str("oid")));
        b.route("/api/track/downOriginal", ReadApi::downloadOriginal);       // Music/AccompanimentFragement
    }

    /** Order type and member types that open a track of each track_type (index = track_type). */
    static final int[] ORDER_TYPE = {0, 3, 5, 0, 4};
    static final int[][] MEMBER_TYPES = {{}, {1, 2}, {3}, {}, {4, 5}};

    static boolean open(Store st, String uid, JsonObject t) {
        int tt = i(t, "track_type");
        return d(t, "track_price") == 0 || st.paid(uid, s(t, "id"), ORDER_TYPE[tt]);
    }

    static boolean member(Store st, String uid, JsonObject t) {
        return st.member(uid, MEMBER_TYPES[i(t, "track_type")]);
    }

    static List<JsonObject> tracks(Backend.Req q, String type, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : q.store.list("tracks")) {
            if (s(t, "track_type").equals(type) && (s(t, "track_name").contains(key) || s(t, "track_singer").contains(key)
                    || s(t, "track_composer").contains(key))) out.add(t);
        }
        return out;
    }

    /** A catalogue row (ReadMusicListBean.ListBean, SouSuoAllListBean.ListBean). */
    static JsonObject trackRow(JsonObject t) {
        JsonObject o = pick(t, "track_id=id", "track_name", "signature", "track_composer", "track_lyricist", "track_singer", "track_price",
                "discount", "buy_num", "track_sing_type", "cover");
        o.addProperty("type", i(t, "track_type"));
        o.addProperty("track_sing_type", i(t, "track_sing_type"));
        return o;
    }

    /** GET -> {banner, notice:[{content}]}. */
    static Object home(Backend.Req q) {
        JsonArray notice = new JsonArray();
        for (JsonElement e : q.store.single("notices").getAsJsonArray("read")) notice.add(obj("content", e));
        return obj("code", 1, "banner", NewsApi.banners(q, "read"), "notice", notice);
    }

    /** GET type -> {list:[{name}]}: the most looked-at items of that kind. */
    static Object recommended(Backend.Req q) {
        List<JsonObject> ts = tracks(q, q.str("type", "1"), "");
        ts.sort(Comparator.comparing((JsonObject t) -> i(t, "look_num")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : StartApi.first(ts, 6)) out.add(obj("name", s(t, "track_name")));
        if (q.str("type").equals("6")) for (JsonObject w : q.store.list("works")) out.add(obj("name", s(w, "title")));
        return obj("code", 1, "list", out);
    }

    /** GET type, name -> {list:[{track_name}]}: names of that kind containing name. */
    static Object prompt(Backend.Req q) {
        JsonArray out = new JsonArray();
        String key = q.str("name").trim();
        if (!key.isEmpty()) {
            for (JsonObject t : tracks(q, q.str("type", "1"), key)) out.add(obj("track_name", s(t, "track_name")));
            if (q.str("type").equals("6")) for (JsonObject w : q.store.list("works")) if (s(w, "title").contains(key)) out.add(obj("track_name", s(w, "title")));
        }
        return obj("code", 1, "list", out);
    }

    /** A read-aloud video row (type 2 rows with an id open ReadVideoActivity). */
    static JsonObject readVideoRow(Backend.Req q, JsonObject v) {
        return obj("id", s(v, "id"), "video_name", s(v, "video_name"), "cover", s(v, "cover"), "track_price", d(v, "price"),
                "discount", 1.0, "buy_num", CourseApi.buyers(q.store, s(v, "id"), 8), "signature", s(v, "signature"),
                "track_singer", s(q.store.byId("teachers", s(v, "teacher_id")), "teacher_name"), "type", 2,
                "track_lyricist", s(v, "track_lyricist"), "track_composer", s(v, "track_composer"));
    }

    /** POST type (1, 2, 3, 4), name, page -> {list}: that kind's items matching name (all for an empty name); 10 a page. */
    static Object list(Backend.Req q) {
        String type = q.str("type", "1"), key = q.str("name").trim();
        List<JsonObject> hits = tracks(q, type, key);
        if (type.equals("2")) hits.addAll(CourseApi.videos(q, v -> i(v, "typeid") == 8 && v.get("video_name").getAsString().contains(key)));
        return obj("code", 1, "list", Backend.pageOf(hits, q, 10, o -> o.has("track_type") ? trackRow(o) : readVideoRow(q, o)));
    }

    static JsonObject workRow(JsonObject w) {
        JsonObject o = pick(w, "id", "title", "author", "face", "introduce");
        o.addProperty("type", 6);
        return o;
    }

    /** POST type 6, name, page -> {list}: work introductions whose title or author contains name. */
    static Object works(Backend.Req q) {
        String key = q.str("name").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject w : q.store.list("works")) if (s(w, "title").contains(key) || s(w, "author").contains(key)) hits.add(w);
        return obj("code", 1, "list", Backend.pageOf(hits, q, 10, ReadApi::workRow));
    }

    /** POST id -> {data:{title, author, introduce, face, content, share}}. */
    static Object work(Backend.Req q) {
        JsonObject w = q.store.byId("works", q.str("id"));
        if (w == null) return fail("作品不存在");
        JsonObject data = pick(w, "title", "author", "introduce", "face", "content");
        data.addProperty("share", "/media/page/work" + s(w, "id") + ".html");
        return obj("code", 1, "data", data);
    }

    /**
     * GET tid, uid [, type] -> {share, status, isCollect, isPraise, [ismembers,] list}: status 1 =
     * open to that user (free or bought); media the track lacks are "". Each view counts.
     */
    static Object detail(Backend.Req q, boolean withMembers) {
        JsonObject t = q.store.byId("tracks", q.str("tid"));
        if (t == null) return fail("曲目不存在");
        t.addProperty("look_num", i(t, "look_num") + 1);
        String uid = q.str("uid"), id = s(t, "id");
        JsonObject list = pick(t, "track_id=id", "track_type", "track_name", "track_composer", "track_lyricist", "track_singer", "signature",
                "cover", "cover_new=cover", "track_price", "track_singer_Intro", "track_sing_type", "regtime", "praise", "down", "discount",
                "buy_num", "look_num");
        for (String k : new String[] {"track_spectrum", "track_sing", "track_txt", "track_read", "track_with"}) list.addProperty(k, s(t, k));
        list.addProperty("track_url", s(t, t.has("track_read") ? "track_read" : t.has("track_with") ? "track_with" : "track_sing"));
        boolean open = open(q.store, uid, t);
        JsonObject o = obj("code", 1, "share", "/media/page/track" + id + ".html", "status", obj("code", open ? 1 : 0, "msg", open ? "已购买" : "未购买"),
                "isCollect", obj("code", q.store.marked("collects", "tracks", id, uid) ? 1 : 0, "msg", ""),
                "isPraise", obj("code", q.store.marked("praises", "tracks", id, uid) ? 1 : 0, "msg", ""), "list", list);
        if (withMembers) o.add("ismembers", obj("code", member(q.store, uid, t) ? 1 : 0, "msg", ""));
        return o;
    }

    /** POST uid, tid, track_type (1 score PDF, 2 audio) -> records the download of an open track. */
    static Object download(Backend.Req q) {
        JsonObject t = q.store.byId("tracks", q.str("tid"));
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (t == null) return fail("曲目不存在");
        if (!open(q.store, s(u, "id"), t) && !member(q.store, s(u, "id"), t)) return fail("购买后才能下载");
        t.addProperty("down", i(t, "down") + 1);
        q.store.add("downloads", obj("uid", i(u, "id"), "tid", i(t, "id"), "track_type", q.integer("track_type", 1), "regtime", Backend.now(0)));
        return ok("已记录下载");
    }

    /** POST uid, name, composer, lyricist, signature, type -> records the download of an original song's score/audio. */
    static Object downloadOriginal(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.str("name").isEmpty()) return fail("名称为空");
        q.store.add("downloads", obj("uid", i(u, "id"), "tid", 0, "track_type", q.integer("type", 1), "name", q.str("name"),
                "lyricist", q.str("lyricist"), "composer", q.str("composer"), "signature", q.str("signature"), "regtime", Backend.now(0)));
        return ok("已记录下载");
    }

    /** POST uid, track_type -> {list:[{name, lyricist, composer, signature}]}: that user's downloads of that kind, newest first. */
    static Object downloads(Backend.Req q) {
        JsonArray out = new JsonArray();
        List<JsonObject> ds = PerformApi.newestFirst(q.store, "downloads");
        for (JsonObject dl : ds) {
            if (q.str("uid").isEmpty() || !s(dl, "uid").equals(q.str("uid")) || !s(dl, "track_type").equals(q.str("track_type", "1"))) continue;
            JsonObject t = q.store.byId("tracks", s(dl, "tid"));
            out.add(t == null ? pick(dl, "name", "lyricist", "composer", "signature")
                    : pick(t, "name=track_name", "lyricist=track_lyricist", "composer=track_composer", "signature"));
        }
        return obj("code", 1, "list", out);
    }

    // ------------------------------------------------------------------ original songs

    /** GET page -> {banner, list}. */
    static Object originals(Backend.Req q) {
        return obj("code", 1, "banner", NewsApi.banners(q, "original"), "list", Backend.pageOf(q.store.list("original_songs"), q, 10,
                o -> pick(o, "original_id=id", "cover", "original_name", "singer", "lyricist", "composer", "spectrum_price", "music_price")));
    }

    /**
     * oid, uid -> {share, status:{code 0 nothing open, 1 score open, 2 audio open}, isCollect,
     * isPraise, ismembers:[{code}], list}. Free parts count as open; each view counts.
     */
    static Object original(Backend.Req q) {
        JsonObject o = q.store.byId("original_songs", q.str("oid"));
        if (o == null) return fail("歌曲不存在");
        o.addProperty("look", i(o, "look") + 1);
        String uid = q.str("uid"), id = s(o, "id");
        boolean music = d(o, "music_price") == 0 || q.store.paid(uid, id, 2), score = d(o, "spectrum_price") == 0 || q.store.paid(uid, id, 1);
        JsonObject u = q.store.user(uid);
        JsonArray members = new JsonArray();
        members.add(obj("code", i(u, "isMembers")));
        return obj("code", 1, "share", "/media/page/original" + id + ".html", "status", obj("code", music ? 2 : score ? 1 : 0),
                "isCollect", obj("code", q.store.marked("collects", "original_songs", id, uid) ? 1 : 0),
                "isPraise", obj("code", q.store.marked("praises", "original_songs", id, uid) ? 1 : 0), "ismembers", members,
                "list", pick(o, "original_id=id", "original_name", "singer", "cover", "spectrum", "music", "video", "lyricist", "composer",
                        "singer_introduction", "spectrum_price", "music_price", "praise", "look"));
    }
}
