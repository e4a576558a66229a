package backend;

import static backend.Backend.arr;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message inbox, music news with likes, shares and the notification switches, the
 * comments every detail screen shares (videos, news, performances, competitions), and feedback
 * with its replies. Beans without a code field get one anyway (fastjson ignores it).
 */
final class NewsApi {
    private NewsApi() {
    }

    static void register(Backend b) {
        b.route("/api/feedback/messageLists", NewsApi::messages);        // NewsActivity -> NewsBean {list}
        b.route("/api/feedback/messageDetailss", NewsApi::message);      // NewsDetailActivity -> NewDetailBean
        b.route("/news/newsBanner", NewsApi::newsBanner);                // JournalismActivity -> JournalismBannerBean
        b.route("/news/newsList", NewsApi::newsList);                    // Journalism/ArtsSectionActivity -> JournalismListBean
        b.route("/api/news/newsDetailss", NewsApi::newsDetail);          // JournalismDetailActivity -> JournalismDetailBean
        b.route("/news/praise", NewsApi::newsPraise);                    // like toggle
        b.route("/v2/news_share", NewsApi::newsShare);                   // share count
        b.route("/v2/msg_reminding_on", NewsApi::switchReminding);       // notification switch toggle -> TongZhiUpdateBean
        b.route("/api/video/videoDetailsMess", NewsApi::comments);       // comment lists -> BaseCommendBean
        b.route("/api/video/videoDetailsMessage", NewsApi::addComment);  // add -> CommentResultBean
        b.route("/api/intro/messdel", NewsApi::deleteComment);           // CommentActivity/CommentFragment -> CodeBean
        b.route("/feedback/messageNotice", NewsApi::feedbackNotice);     // LeavingMessageActivity -> LeavingContenBean
        b.route("/feedback/remain", NewsApi::addFeedback);               // LeavingMessageActivity/LiuyanFragement -> CodeBean
        b.route("/v2/feedback/proposalList", NewsApi::feedbackList);     // LeavingHistoricalListActivity
        b.route("/feedback/proposalDetails", NewsApi::feedbackDetail);   // LeavingHistorcalDetailActivity
        b.route("/v2/feedback/toremain", NewsApi::requestScore);         // "can't find it" notes from the searches -> CodeBean
    }

    // ------------------------------------------------------------------ inbox

    static JsonObject messageView(JsonObject m) {
        JsonObject o = pick(m, "type", "feedback_id=id", "title", "backtime", "back_content", "member_desc", "cover");
        String t = s(m, "backtime");
        o.addProperty("dayTime", t.length() >= 10 ? t.substring(0, 10) : t);
        o.addProperty("hourTime", t.length() >= 16 ? t.substring(11, 16) : "");
        return o;
    }

    /** GET page, uid -> {list}: the messages to everyone (uid 0) and to that user, newest first. */
    static Object messages(Backend.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : q.store.list("messages")) if (i(m, "uid") == 0 || s(m, "uid").equals(q.str("uid"))) mine.add(m);
        mine.sort(Comparator.comparing((JsonObject m) -> s(m, "backtime")).reversed());
        return obj("code", 1, "list", Backend.pageOf(mine, q, 10, NewsApi::messageView));
    }

    /** GET id -> the message's fields at the top level; code 0 for an unknown id. */
    static Object message(Backend.Req q) {
        JsonObject m = q.store.byId("messages", q.str("id"));
        if (m == null) return fail("消息不存在");
        JsonObject o = messageView(m);
        o.addProperty("code", 1);
        return o;
    }

    // ------------------------------------------------------------------ news

    /** GET -> {list: banners of the news place}. */
    static Object newsBanner(Backend.Req q) {
        return obj("code", 1, "list", banners(q, "2"));
    }

    static JsonArray banners(Backend.Req q, String pos) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject b : q.store.list("banners")) if (s(b, "pos").equals(pos)) out.add(StartApi.bannerView(b));
        return arr(out);
    }

    /** The user's switch of one section (newpub, news, match, opecon), made on first use (on, unread). */
    static JsonObject reminding(JsonObject u, String section) {
        if (!u.has("msg")) u.add("msg", new JsonObject());
        JsonObject m = u.getAsJsonObject("msg");
        if (!m.has(section)) m.add(section, obj("on", 1, "read", 0));
        return m.getAsJsonObject(section);
    }

    /** A section's list was seen by that user: its badge goes off. */
    static void markRead(Backend.Req q, String section) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u != null && q.integer("page", 1) <= 1) reminding(u, section).addProperty("read", 1);
    }

    /** GET type (1 music news, 2 study abroad), page, uid -> {total, list}, newest first. */
    static Object newsList(Backend.Req q) {
        List<JsonObject> ns = new ArrayList<>();
        for (JsonObject n : q.store.list("news")) if (s(n, "type").equals(q.str("type", "1"))) ns.add(n);
        ns.sort(Comparator.comparing((JsonObject n) -> s(n, "regtime")).reversed());
        if (q.str("type", "1").equals("1")) markRead(q, "news");
        return obj("code", 1, "total", ns.size(), "list", Backend.pageOf(ns, q, 10, StartApi::newsView));
    }

    /** POST id, uid -> {list: the article, isPraise:{code}, share}; each view counts a reading. */
    static Object newsDetail(Backend.Req q) {
        JsonObject n = q.store.byId("news", q.str("id"));
        if (n == null) return fail("新闻不存在");
        n.addProperty("reading", i(n, "reading") + 1);
        boolean liked = q.store.marked("praises", "news", q.str("id"), q.str("uid"));
        return obj("code", 1, "list", pick(n, "news_name", "regtime", "content", "author", "praise", "reading", "cover", "short_introduce"),
                "isPraise", obj("code", liked ? 1 : 0), "share", "/media/page/news" + s(n, "id") + ".html");
    }

    /** Toggles the user's mark on an item of kind; {code:1, msg, status: new state (1 on), count}. */
    static Object toggle(Backend.Req q, String list, String kind, String id) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        JsonObject item = q.store.byId(kind, id);
        if (item == null) return fail("内容不存在");
        boolean on = q.store.toggle(list, kind, id, s(u, "id"));
        String what = list.equals("praises") ? "点赞" : "收藏";
        return ok(on ? what + "成功" : "取消" + what + "成功", "status", on ? 1 : 0, "count", i(item, "praise"));
    }

    /** POST uid, id -> like or unlike that article. */
    static Object newsPraise(Backend.Req q) {
        return toggle(q, "praises", "news", q.str("id"));
    }

    /** POST uid, news_id, tags -> {code:1, share: the article's share count}. */
    static Object newsShare(Backend.Req q) {
        JsonObject n = q.store.byId("news", q.str("news_id"));
        if (n == null) return fail("新闻不存在");
        n.addProperty("share", i(n, "share") + 1);
        return ok("分享成功", "share", i(n, "share"));
    }

    static final String[] SECTIONS = {"", "newpub", "news", "match", "opecon"};

    /** POST uid, type (1 publications, 2 news, 3 competitions, 4 operas) -> flips that switch: {code:1, type, on}. */
    static Object switchReminding(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        int t = q.integer("type", 0);
        if (u == null) return fail("请先登录");
        if (t < 1 || t > 4) return fail("类型有误");
        JsonObject sw = reminding(u, SECTIONS[t]);
        sw.addProperty("on", i(sw, "on") == 1 ? 0 : 1);
        return ok(i(sw, "on") == 1 ? "已开启通知" : "已关闭通知", "type", t, "on", i(sw, "on"));
    }

    // ------------------------------------------------------------------ comments of detail screens

    /** The commented item named by the request: vid, news_id, perform_id or match_id -> {kind, id}. */
    static String[] target(Backend.Req q) {
        String[][] keys = {{"vid", "videos"}, {"news_id", "news"}, {"perform_id", "performs"}, {"match_id", "matches"}};
        for (String[] k : keys) if (q.has(k[0])) return new String[] {k[1], q.str(k[0])};
        return null;
    }

    static List<JsonObject> commentsOf(Store st, String kind, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("comments")) if (s(c, "kind").equals(kind) && s(c, "item_id").equals(id)) out.add(c);
        Collections.reverse(out);
        return out;
    }

    /** POST vid|news_id|perform_id|match_id, page, uid -> {count, mess}: newest first, 10 a page. */
    static Object comments(Backend.Req q) {
        String[] t = target(q);
        List<JsonObject> all = t == null ? new ArrayList<>() : commentsOf(q.store, t[0], t[1]);
        JsonArray mess = Backend.pageOf(all, q, 10, c -> {
            JsonObject u = q.store.user(s(c, "uid"));
            return obj("id", i(c, "id"), "face", s(u, "face"), "nickname", s(u, "nickname"), "m_time", s(c, "regtime"),
                    "message", s(c, "content"), "grade", Store.d(c, "grade"), "status", i(c, "status"), "uid", s(c, "uid"));
        });
        return obj("code", 1, "count", String.valueOf(all.size()), "mess", mess);
    }

    /** POST vid|news_id|perform_id|match_id, uid, message, grade -> {code:1, data:{mess_id, message, grade, m_time, status}}. */
    static Object addComment(Backend.Req q) {
        String[] t = target(q);
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (t == null || q.store.byId(t[0], t[1]) == null) return fail("评论对象不存在");
        String text = q.str("message").trim();
        if (text.isEmpty()) return fail("请填写评论");
        double grade = Math.max(0, Math.min(5, q.dbl("grade", 5)));
        JsonObject c = q.store.add("comments", obj("kind", t[0], "item_id", Integer.parseInt(t[1]), "uid", i(u, "id"),
                "content", text, "grade", grade, "status", 0, "praise", 0, "regtime", Backend.now(0)));
        return obj("code", 1, "msg", "评论成功", "data", obj("grade", grade, "mess_id", i(c, "id"), "m_time", s(c, "regtime"),
                "message", text, "status", 0));
    }

    /**
     * POST id [, uid] -> deletes that comment. The app sends only the id; when a uid is sent the
     * comment must be that user's.
     */
    static Object deleteComment(Backend.Req q) {
        JsonObject c = q.store.byId("comments", q.str("id"));
        if (c == null) return fail("评论不存在");
        if (q.has("uid") && !s(c, "uid").equals(q.str("uid"))) return fail("只能删除自己的评论");
        q.store.remove("comments", c);
        return ok("删除成功");
    }

    // ------------------------------------------------------------------ feedback

    /** POST -> {list:[{content}]}: the notes shown above the feedback form. */
    static Object feedbackNotice(Backend.Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : q.store.single("notices").getAsJsonArray("feedback")) out.add(obj("content", e.getAsString()));
        return obj("code", 1, "list", out);
    }

    /** POST content, qq, phone, id (the uid) -> stores the feedback: CodeBean; content and phone required. */
    static Object addFeedback(Backend.Req q) {
        JsonObject u = q.store.user(q.str("id"));
        if (u == null) return fail("请先登录");
        if (q.str("content").trim().isEmpty()) return fail("请输入建议");
        if (q.str("phone").trim().isEmpty()) return fail("请输入手机号");
        q.store.add("feedback", obj("uid", i(u, "id"), "content", q.str("content").trim(), "qq", q.str("qq").trim(),
                "phone", q.str("phone").trim(), "regtime", Backend.now(0), "reply", "", "reply_read", 0, "backtime", ""));
        return ok("提交成功，我们会尽快回复");
    }

    static String title(JsonObject f) {
        String c = s(f, "content");
        return s(f, "kind").isEmpty() ? (c.length() > 12 ? c.substring(0, 12) + "…" : c) : "求谱：" + c;
    }

    /** GET page, uid -> {list:[{feedback_id, title, regtime, feedback_content}]}: that user's feedback, newest first. */
    static Object feedbackList(Backend.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : q.store.list("feedback")) if (!q.str("uid").isEmpty() && s(f, "uid").equals(q.str("uid"))) mine.add(f);
        Collections.reverse(mine);
        return obj("code", 1, "list", Backend.pageOf(mine, q, 10, f -> obj("feedback_id", i(f, "id"), "title", title(f),
                "regtime", s(f, "regtime"), "feedback_content", s(f, "content"))));
    }

    /** GET id -> the feedback and its reply (type 1 replied, 2 waiting); reading it clears the reply badge. */
    static Object feedbackDetail(Backend.Req q) {
        JsonObject f = q.store.byId("feedback", q.str("id"));
        if (f == null) return fail("留言不存在");
        boolean replied = !s(f, "reply").isEmpty();
        if (replied) f.addProperty("reply_read", 1);
        return obj("code", 1, "title", title(f), "regtime", s(f, "regtime"), "feedback_content", s(f, "content"),
                "backtime", s(f, "backtime"), "back_content", s(f, "reply"), "type", replied ? 1 : 2);
    }

    /** POST id (uid), content, type (the search section) -> stores a request for missing content as feedback. */
    static Object requestScore(Backend.Req q) {
        JsonObject u = q.store.user(q.str("id"));
        if (u == null) return fail("请先登录");
        if (q.str("content").trim().isEmpty()) return fail("请输入内容");
        q.store.add("feedback", obj("uid", i(u, "id"), "content", q.str("content").trim(), "kind", q.str("type"), "qq", "",
                "phone", s(u, "phone"), "regtime", Backend.now(0), "reply", "", "reply_read", 0, "backtime", ""));
        return ok("留言成功，我们会尽快补充");
    }
}
