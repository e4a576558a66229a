package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Performances and schools (list, school pages, detail, delete one's own, pin a school,
 * publish a college concert), competitions (list, detail, sign-up by form and by web page), the
 * music circle (posts, likes, shares, comments, publishing with uploaded pictures).
 */
final class PerformApi {
    private PerformApi() {
    }

    static void register(Backend b) {
        b.route("/perform/performList", PerformApi::performs);            // PerformListActivity -> PerformListBean
        b.route("/v2/perform/recommendSchool", PerformApi::topSchools);   // -> SchoolListBean {school}
        b.route("/v2/search_prompt", PerformApi::prompts);                // -> SouSuoMsgBean {list:[{name}]}
        b.route("/v2/perform/del", PerformApi::deletePerform);            // PerformList/ShoolPerformList/PerformSearch -> BaseBean
        b.route("/perform/shoolPerformList", PerformApi::schoolPerforms); // ShoolPerformListActivity -> SchoolPerformBean
        b.route("/perform/schoolAll", PerformApi::schools);               // SchoolPerformAllActivity -> SchoolPerformAllBean
        b.route("/v2/perform/stickSchool", PerformApi::pinSchool);        // -> CodeBean
        b.route("/perform/performDetails", PerformApi::performDetail);    // PerformDetailActivity -> PerformDetaiBean
        b.route("/v2/perform/publish", PerformApi::publish);              // GXFaBuActivity -> CodeBean
        b.route("/match/matchList", PerformApi::matches);                 // MatchListActivity -> MatchListBean
        b.route("/match/matchDetails", PerformApi::matchDetail);          // MatchDetailActivity -> MatchDetaiBean (code "1" = sign-up open)
        b.route("/match/participantView", PerformApi::signUpChoices);     // MatchSignUpActivity -> SignUpLevelDivision
        b.route("/match/participant", PerformApi::signUp);                // -> CodeBean
        b.route("/api/intro/enroll", PerformApi::enrollPage);             // MatchSignUpNewActivity (web page)
        b.route("/card/cardList", PerformApi::posts);                     // MusicalLifeFragement -> MusicLifeListBean
        b.route("/card/cardClick", q -> NewsApi.toggle(q, "praises", "posts", q.str("cid")));
        b.route("/card/cardDel", PerformApi::deletePost);
        b.route("/card/share", PerformApi::sharePost);
        b.route("/card/comment", PerformApi::addPostComment);             // CardDetailActivity
        b.route("/card/commentList", PerformApi::postComments);           // -> CommendBean
        b.route("/card/commentClick", q -> NewsApi.toggle(q, "praises", "comments", q.str("com_id")));
        b.route("/api/intro/commentdel", NewsApi::deleteComment);         // CardDetailActivity
        b.route("/card/release", PerformApi::release);                    // ReleaseActivity -> CodeBean
        b.route("/card/upload", PerformApi::upload);                      // HttpClient.UpLoad* -> UpLoadBean {code, url:[...]}
    }

    static List<JsonObject> newestFirst(Store st, String kind) {
        List<JsonObject> l = st.list(kind);
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ performances and schools

    static JsonObject performRow(JsonObject p) {
        return pick(p, "perform_id=id", "cover", "perform_name", "place", "playtime", "program", "praise", "uid");
    }

    /** GET page -> {total, banner, list}, the newest published first. */
    static Object performs(Backend.Req q) {
        List<JsonObject> all = newestFirst(q.store, "performs");
        return obj("code", 1, "total", all.size(), "banner", NewsApi.banners(q, "perform"), "list", Backend.pageOf(all, q, 10, PerformApi::performRow));
    }

    static JsonObject schoolView(JsonObject s) {
        return pick(s, "school_id=id", "school_name=name", "school_shortname=shortname", "badge=logo");
    }

    /** GET uid -> {school}: the user's pinned schools first, then the rest; 7 at most. */
    static Object topSchools(Backend.Req q) {
        List<JsonObject> all = q.store.list("schools"), out = new ArrayList<>();
        JsonObject u = q.store.user(q.str("uid"));
        if (u != null && u.has("stick_schools")) {
            for (JsonElement e : u.getAsJsonArray("stick_schools")) {
                JsonObject sc = q.store.byId("schools", e.getAsString());
                if (sc != null) out.add(sc);
            }
        }
        for (JsonObject sc : all) if (!out.contains(sc)) out.add(sc);
        JsonArray a = new JsonArray();
        for (JsonObject sc : StartApi.first(out, 7)) a.add(schoolView(sc));
        return obj("code", 1, "school", a);
    }

    /** GET uid -> {list:[{name}]}: the newest performances as running lines. */
    static Object prompts(Backend.Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject p : StartApi.first(newestFirst(q.store, "performs"), 5)) {
            a.add(obj("name", s(q.store.byId("schools", s(p, "sid")), "name") + " 发布了《" + s(p, "perform_name") + "》 " + s(p, "playtime")));
        }
        return obj("code", 1, "list", a);
    }

    /** POST uid, perform_id -> {code:1} when that user published it, else 0. */
    static Object deletePerform(Backend.Req q) {
        JsonObject p = q.store.byId("performs", q.str("perform_id"));
        if (p == null) return fail("演出不存在");
        if (q.str("uid").isEmpty() || !s(p, "uid").equals(q.str("uid"))) return fail("只能删除自己发布的演出");
        q.store.remove("performs", p);
        return ok("删除成功");
    }

    /** GET sid, page -> {banner:{banner}, list}: one school's performances. */
    static Object schoolPerforms(Backend.Req q) {
        JsonObject sc = q.store.byId("schools", q.str("sid"));
        if (sc == null) return fail("学校不存在");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : newestFirst(q.store, "performs")) if (s(p, "sid").equals(s(sc, "id"))) all.add(p);
        return obj("code", 1, "banner", obj("banner", s(sc, "banner")), "list", Backend.pageOf(all, q, 10, PerformApi::performRow));
    }

    /** GET -> {list:[{school_id, school_name, badge}]}. */
    static Object schools(Backend.Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject sc : q.store.list("schools")) a.add(schoolView(sc));
        return obj("code", 1, "list", a);
    }

    /** POST uid, school_id -> the school goes to the front of the user's pinned schools. */
    static Object pinSchool(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.store.byId("schools", q.str("school_id")) == null) return fail("学校不存在");
        JsonArray old = u.has("stick_schools") ? u.getAsJsonArray("stick_schools") : new JsonArray(), now = new JsonArray();
        now.add(q.integer("school_id", 0));
        for (JsonElement e : old) if (!e.getAsString().equals(q.str("school_id"))) now.add(e);
        u.add("stick_schools", now);
        return ok("置顶成功");
    }

    /** GET id, uid -> {share, list:{...}}. */
    static Object performDetail(Backend.Req q) {
        JsonObject p = q.store.byId("performs", q.str("id"));
        if (p == null) return fail("演出不存在");
        JsonObject list = pick(p, "perform_id=id", "cover", "playtime", "perform_name", "praise", "place", "introduction", "attention");
        return obj("code", 1, "share", "/media/page/perform" + s(p, "id") + ".html", "list", list);
    }

    /** POST perform_name, uid, sid, playtime, place, introduction_content, cover, introduction_imgs -> stores the concert. */
    static Object publish(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.store.byId("schools", q.str("sid")) == null) return fail("请选择院校");
        for (String k : new String[] {"perform_name", "playtime", "place", "introduction_content"}) if (q.str(k).trim().isEmpty()) return fail("请填写完整信息");
        StringBuilder intro = new StringBuilder("<p>" + q.str("introduction_content").trim() + "</p>");
        for (String img : q.str("introduction_imgs").split(",")) if (!img.trim().isEmpty()) intro.append("<img src=\"").append(img.trim()).append("\"/>");
        q.store.add("performs", obj("perform_name", q.str("perform_name").trim(), "cover", q.str("cover"), "place", q.str("place").trim(),
                "playtime", q.str("playtime").trim(), "program", "", "praise", 0, "uid", i(u, "id"), "sid", q.integer("sid", 0),
                "introduction", intro.toString(), "attention", ""));
        return ok("发布成功");
    }

    // ------------------------------------------------------------------ competitions

    /** GET page, uid -> {total, notice, banner, list}; seeing it clears the competition badge. */
    static Object matches(Backend.Req q) {
        List<JsonObject> all = q.store.list("matches");
        NewsApi.markRead(q, "match");
        return obj("code", 1, "total", all.size(), "notice", q.store.single("notices").get("match"), "banner", NewsApi.banners(q, "match"),
                "list", Backend.pageOf(all, q, 10, StartApi::matchView));
    }

    /** GET id -> the competition at the top level; code "1" while sign-up is open, "0" after. Each view counts. */
    static Object matchDetail(Backend.Req q) {
        JsonObject m = q.store.byId("matches", q.str("id"));
        if (m == null) return obj("code", "0", "msg", "赛事不存在");
        m.addProperty("look", i(m, "look") + 1);
        JsonObject o = pick(m, "cover", "strat_time", "end_time", "place", "stop_time", "introduction", "status", "look", "match_name", "link");
        o.addProperty("code", i(m, "signup_open") == 1 ? "1" : "0");
        o.addProperty("share", "/media/page/match" + s(m, "id") + ".html");
        return o;
    }

    /** GET id -> {level, division}: the choices of that competition's sign-up form. */
    static Object signUpChoices(Backend.Req q) {
        JsonObject m = q.store.byId("matches", q.str("id"));
        return obj("code", m == null ? 0 : 1, "level", m == null ? new JsonArray() : m.get("levels"), "division", m == null ? new JsonArray() : m.get("divisions"));
    }

    /** Stores one sign-up; null when stored, else why not. */
    static String enroll(Backend.Req q) {
        JsonObject m = q.store.byId("matches", q.str("id"));
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return "请先登录";
        if (m == null) return "赛事不存在";
        if (i(m, "signup_open") != 1) return "该比赛已经停止报名";
        for (String k : new String[] {"name", "phone", "level", "division"}) if (q.str(k).trim().isEmpty()) return "请填写完整报名信息";
        for (JsonObject e : q.store.list("signups")) if (s(e, "match_id").equals(s(m, "id")) && s(e, "uid").equals(s(u, "id"))) return "您已报名该赛事";
        JsonObject e = obj("match_id", i(m, "id"), "uid", i(u, "id"), "regtime", Backend.now(0));
        for (String k : new String[] {"name", "sex", "phone", "birthday", "icard", "mail_address", "address", "instructor",
                "instructor_phone", "mechanism", "song_one", "song_two", "finals", "level", "division"}) e.addProperty(k, q.str(k).trim());
        q.store.add("signups", e);
        return null;
    }

    /** POST the form's fields, id, uid -> CodeBean. */
    static Object signUp(Backend.Req q) {
        String why = enroll(q);
        return why == null ? ok("报名成功") : fail(why);
    }

    /** GET id, uid -> a sign-up web page; its form POSTs back here and is stored like signUp. */
    static Object enrollPage(Backend.Req q) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>赛事报名</title></head><body>");
        JsonObject m = q.store.byId("matches", q.str("id"));
        if (q.method.equals("POST")) {
            String why = enroll(q);
            h.append("<h2>").append(why == null ? "报名成功" : why).append("</h2>");
        } else if (m == null) {
            h.append("<h2>赛事不存在</h2>");
        } else {
            h.append("<h2>").append(s(m, "match_name")).append("</h2><form method=\"post\" action=\"/api/intro/enroll\">")
                    .append("<input type=\"hidden\" name=\"id\" value=\"").append(s(m, "id")).append("\"/>")
                    .append("<input type=\"hidden\" name=\"uid\" value=\"").append(q.str("uid")).append("\"/>");
            for (String[] f : new String[][] {{"name", "姓名"}, {"phone", "手机号"}, {"mechanism", "就学机构"}, {"song_one", "参赛曲目"}}) {
                h.append("<p>").append(f[1]).append(" <input name=\"").append(f[0]).append("\"/></p>");
            }
            for (String k : new String[] {"level", "division"}) {
                h.append("<p><select name=\"").append(k).append("\">");
                for (JsonElement e : m.getAsJsonArray(k.equals("level") ? "levels" : "divisions")) h.append("<option>").append(e.getAsString()).append("</option>");
                h.append("</select></p>");
            }
            h.append("<button type=\"submit\">提交报名</button></form>");
        }
        return new Backend.Raw(200, "text/html;charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ music circle

    /** GET page, uid -> {time, list}: newest posts first; status 1 = liked by that user, isDel 1 = that user's post. */
    static Object posts(Backend.Req q) {
        String uid = q.str("uid");
        JsonArray list = Backend.pageOf(newestFirst(q.store, "posts"), q, 10, p -> {
            JsonObject u = q.store.user(s(p, "uid"));
            List<String> covers = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("cover")) covers.add(Backend.abs(q, e.getAsString()));
            return obj("card_id", s(p, "id"), "face", s(u, "face"), "nickname", s(u, "nickname"), "regtime", s(p, "regtime"),
                    "place", s(p, "place"), "card_content", s(p, "card_content"), "praise", s(p, "praise"),
                    "comment_number", String.valueOf(NewsApi.commentsOf(q.store, "posts", s(p, "id")).size()),
                    "share_number", s(p, "share_number"), "status", q.store.marked("praises", "posts", s(p, "id"), uid) ? 1 : 0,
                    "cover", String.join(",", covers), "share", "/media/page/post" + s(p, "id") + ".html",
                    "isDel", !uid.isEmpty() && s(p, "uid").equals(uid) ? 1 : 0);
        });
        return obj("code", 1, "time", Backend.now(0).substring(0, 10), "list", list);
    }

    /** POST cid [, uid] -> deletes the post and its comments; when a uid is sent it must be the author's. */
    static Object deletePost(Backend.Req q) {
        JsonObject p = q.store.byId("posts", q.str("cid"));
        if (p == null) return fail("帖子不存在");
        if (q.has("uid") && !s(p, "uid").equals(q.str("uid"))) return fail("只能删除自己的帖子");
        for (JsonObject c : NewsApi.commentsOf(q.store, "posts", s(p, "id"))) q.store.remove("comments", c);
        q.store.remove("posts", p);
        return ok("删除成功");
    }

    /** POST cid -> {code:1, share_number}. */
    static Object sharePost(Backend.Req q) {
        JsonObject p = q.store.byId("posts", q.str("cid"));
        if (p == null) return fail("帖子不存在");
        p.addProperty("share_number", i(p, "share_number") + 1);
        return ok("分享成功", "share_number", i(p, "share_number"));
    }

    /** POST uid, content, cid -> stores the comment: CodeBean. */
    static Object addPostComment(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.store.byId("posts", q.str("cid")) == null) return fail("帖子不存在");
        if (q.str("content").trim().isEmpty()) return fail("请输入评论内容");
        q.store.add("comments", obj("kind", "posts", "item_id", q.integer("cid", 0), "uid", i(u, "id"), "content", q.str("content").trim(),
                "grade", 0, "status", 0, "praise", 0, "regtime", Backend.now(0)));
        return ok("评论成功");
    }

    /** GET cid, page, uid -> {list}: sta 1 = that user's comment (deletable), status 1 = liked by that user. */
    static Object postComments(Backend.Req q) {
        String uid = q.str("uid");
        return obj("code", 1, "list", Backend.pageOf(NewsApi.commentsOf(q.store, "posts", q.str("cid")), q, 10, c -> {
            JsonObject u = q.store.user(s(c, "uid"));
            return obj("comment_id", i(c, "id"), "content", s(c, "content"), "face", s(u, "face"), "from_time", s(c, "regtime"),
                    "from_uid", s(c, "uid"), "nickname", s(u, "nickname"), "praise_number", i(c, "praise"),
                    "sta", !uid.isEmpty() && s(c, "uid").equals(uid) ? 1 : 0, "status", q.store.marked("praises", "comments", s(c, "id"), uid) ? 1 : 0);
        }));
    }

    /** POST content, cover (URLs joined by ","), place, uid -> stores the post. */
    static Object release(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.str("content").trim().isEmpty()) return fail("请填写内容");
        JsonArray covers = new JsonArray();
        for (String c : q.str("cover").split(",")) if (!c.trim().isEmpty()) covers.add(new JsonPrimitive(c.trim()));
        if (covers.size() > 4) return fail("最多上传4张图片");
        q.store.add("posts", obj("uid", i(u, "id"), "card_content", q.str("content").trim(), "cover", covers, "place", q.str("place"),
                "regtime", Backend.now(0), "praise", 0, "share_number", 0, "status", 1));
        return ok("发布成功");
    }

    /** Multipart cover[] files -> {code:1, url:[...]}: each file kept and served at /media/upload/<n>-<name>. */
    static Object upload(Backend.Req q) {
        JsonArray urls = new JsonArray();
        for (List<Backend.Part> parts : q.files.values()) {
            for (Backend.Part p : parts) {
                String name = p.filename.substring(p.filename.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/media/upload/" + (q.store.uploads.size() + 1) + "-" + name;
                q.store.uploads.put(path, p);
                urls.add(path);
            }
        }
        return urls.size() == 0 ? obj("code", 0, "msg", "请选择图片", "url", urls) : obj("code", 1, "msg", "上传成功", "url", urls);
    }
}
