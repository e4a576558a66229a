package backend;

import static backend.Backend.arr;
import static backend.Backend.kt;
import static backend.Backend.obj;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Endpoints of the program's start: the Java splash/main/login/home calls and the Kotlin
 * launcher's banner (plus the send-code endpoint the logins rely on, the home badges and the
 * Kotlin news list). Java beans read a top-level int "code" unless noted (StartpageBean: String).
 * Other areas add a class like this one and register it in Backend's constructor.
 */
final class StartApi {
    private StartApi() {
    }

    static void register(Backend b) {
        b.route("/api/video/android_page", StartApi::startPage);   // SplashActivity.getBanner -> StartpageBean
        b.route("/v2/home/edition", StartApi::edition);            // MainActivity.getCheckUp -> BanBenBean
        b.route("/v2/activity", StartApi::activity);               // MainActivity.getHuoDong -> HuoDongBean
        b.route("/v2/proposalNum", StartApi::proposalNum);         // MainActivity/LiuyanFragement -> ProposalNumBean
        b.route("/api/wxpay/login", StartApi::sessionLogin);       // MainActivity.RequstLogin -> CodeBean
        b.route("/check", StartApi::check);                        // MainActivity.check -> CodeBean
        b.route("/user/login", StartApi::login);                   // login/LoginActivity -> CodeBean
        b.route("/user/getCode", StartApi::sendCode);              // Regedit/ModifyGetCode -> CodeBean
        b.route("/_backend/code", StartApi::lastCode);             // stand-in for the SMS: the code issued last
        b.route("/v2/home", StartApi::home);                       // ui/fragement/main/MainFragment.getData -> HomeBean
        b.route("/v2/msg_reminding", StartApi::msgReminding);      // MainFragment.shuaxinTZ -> TongZhiAllBean
        b.route("/api/getbanner", StartApi::ktBanner);             // Kotlin ApiService.getBanner(type)
        b.route("/api/news", StartApi::ktNews);                    // Kotlin ApiService.getMusicInfoList/searchMusicInfoList
    }

    // ------------------------------------------------------------------ start page, version, activity

    /** POST width, height, tags=android -> {code:"1", msg, data:{img_url_android, type, target, target_id, jump_url}}. */
    static Object startPage(Backend.Req q) {
        JsonObject sp = q.store.single("startpage");
        if (sp == null || !"android".equals(q.str("tags"))) return obj("code", "0", "msg", "暂无启动页", "data", null);
        JsonObject data = pick(sp, "img_url_android=img", "type", "target", "target_id", "jump_url");
        int w = q.integer("width", 0), h = q.integer("height", 0);
        if (w > 0 && h > 0) data.addProperty("img_url_android", s(sp, "img") + "?w=" + w + "&h=" + h);
        return obj("code", "1", "msg", "成功", "data", data);
    }

    /** GET app=android -> {code:1, msg, data:{version_code, version_name, update_con, url}}; code 0 if no edition for app. */
    static Object edition(Backend.Req q) {
        JsonObject eds = q.store.single("edition");
        String app = q.str("app", "android");
        if (eds == null || !eds.has(app)) return obj("code", 0, "msg", "暂无版本信息", "data", null);
        return obj("code", 1, "msg", "成功", "data", pick(eds.getAsJsonObject(app), "version_code", "version_name", "update_con", "url"));
    }

    /**
     * GET uid -> HuoDongBean, fields at the top level: {code, id, img_type, img, item_id, type}.
     * id 0 = nothing to show (unknown user, or no running activity).
     */
    static Object activity(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        for (JsonObject a : q.store.list("activities")) {
            if (u != null && i(a, "on") == 1) {
                JsonObject out = pick(a, "id", "img_type", "img", "item_id", "type", "title");
                out.addProperty("code", 1);
                return out;
            }
        }
        return obj("code", 1, "id", 0, "img_type", 0, "img", "", "item_id", 0, "type", 0);
    }

    /** GET uid -> {code:1, num}: feedback of that user that has a reply not read yet. */
    static Object proposalNum(Backend.Req q) {
        String uid = q.str("uid");
        int n = 0;
        for (JsonObject f : q.store.list("feedback")) {
            if (!uid.isEmpty() && s(f, "uid").equals(uid) && !s(f, "reply").isEmpty() && i(f, "reply_read") == 0) n++;
        }
        return obj("code", 1, "msg", "", "num", n);
    }

    // ------------------------------------------------------------------ login and session

    /** The CodeBean of a logged-in user: {code:1, msg, uid, face, number, nickname, password, isMembers}. */
    static JsonObject userCode(JsonObject u, String msg) {
        return obj("code", 1, "msg", msg, "uid", s(u, "id"), "face", s(u, "face"), "number", s(u, "number"),
                "nickname", s(u, "nickname"), "password", token(u), "isMembers", i(u, "isMembers"));
    }

    /** What the app keeps as "password" after a login: a digest of the user's password, never the password. */
    static String token(JsonObject u) {
        return md5(s(u, "phone") + ":" + s(u, "password"));
    }

    /**
     * POST username (phone or user name), password, key, device_no. The password may also be a code this server
     * issued to that phone (used once). code 1 = logged in, 0 = refused (msg says why).
     */
    static Object login(Backend.Req q) {
        String phone = q.str("username").trim(), pw = q.str("password");
        if (phone.isEmpty() || pw.isEmpty()) return obj("code", 0, "msg", "手机号和密码不能为空");
        JsonObject u = q.store.userByPhone(phone);
        if (u == null) u = q.store.userBy("nickname", phone); // a user name: the account's nickname
        if (u == null || i(u, "deleted") == 1) return obj("code", 0, "msg", "未查到该用户或已注销");
        boolean byCode = pw.equals(q.store.codes.get(phone));
        if (!pw.equals(s(u, "password")) && !byCode) return obj("code", 0, "msg", "密码错误");
        if (byCode) q.store.codes.remove(phone);
        u.addProperty("device_no", q.str("device_no"));
        u.addProperty("push_key", q.str("key"));
        return userCode(u, "登录成功");
    }

    /**
     * POST uid, password (the value the login gave) -> code 1 session good; 2 session invalid
     * (unknown uid, password changed); 0 when no uid is sent (nobody logged in: nothing to check).
     */
    static Object sessionLogin(Backend.Req q) {
        String uid = q.str("uid");
        if (uid.isEmpty()) return obj("code", 0, "msg", "未登录");
        JsonObject u = q.store.user(uid);
        if (u == null || i(u, "deleted") == 1) return obj("code", 2, "msg", "账号不存在，请重新登录");
        String pw = q.str("password");
        if (!pw.equals(token(u)) && !pw.equals(s(u, "password"))) return obj("code", 2, "msg", "密码已修改，请重新登录");
        return userCode(u, "登录成功");
    }

    /**
     * POST uid, device_no -> code 1 good; 2 unknown uid or the account last logged in on another
     * device (both device numbers known and different); 0 when no uid is sent.
     */
    static Object check(Backend.Req q) {
        String uid = q.str("uid");
        if (uid.isEmpty()) return obj("code", 0, "msg", "未登录");
        JsonObject u = q.store.user(uid);
        if (u == null || i(u, "deleted") == 1) return obj("code", 2, "msg", "账号不存在，请重新登录");
        String dev = q.str("device_no"), known = s(u, "device_no");
        if (!dev.isEmpty() && !known.isEmpty() && !dev.equals(known)) return obj("code", 2, "msg", "账号已在其他设备登录");
        return obj("code", 1, "msg", "正常");
    }

    private static final Random RANDOM = new Random();

    /** POST phone -> issues a 6-digit code for that phone: {code:1, msg}; code 0 for a malformed number. */
    static Object sendCode(Backend.Req q) {
        String phone = q.str("phone").trim();
        if (!phone.matches("1\\d{10}")) return obj("code", 0, "msg", "手机号有误");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        q.store.codes.put(phone, code);
        System.out.println("backend: code for " + phone + " is " + code);
        return obj("code", 1, "msg", "验证码已发送");
    }

    /** GET phone (or email) -> {code, phone, sms}: what the SMS or mail would have said (for tests and tries). */
    static Object lastCode(Backend.Req q) {
        String to = q.str("phone", q.str("email"));
        String c = q.store.codes.get(to);
        return obj("code", c == null ? 0 : 1, "phone", to, "sms", c == null ? "" : c);
    }

    // ------------------------------------------------------------------ home (Java)

    /** A video (typeid 1 vocal lesson, 2 classic/famous singer, 3 opera, 4 concert, 5 master class) with its teacher. */
    static JsonObject videoView(Backend.Req q, JsonObject v) {
        JsonObject o = pick(v, "id", "video_id=id", "video_name", "cover", "typeid", "type=typeid", "learning", "price",
                "recommend", "short_introduction", "duration", "view_num", "label", "nums", "regtime", "column_id");
        JsonObject t = q.store.byId("teachers", s(v, "teacher_id"));
        o.addProperty("teacher_name", s(t, "teacher_name"));
        o.addProperty("teacher_identity", s(t, "teacher_identity"));
        return o;
    }

    /** VocalCourseBean wants price as a String (parsed with Double.parseDouble); column id too. */
    static JsonObject asVocalCourse(JsonObject o) {
        o.addProperty("price", String.format("%.2f", Store.d(o, "price")));
        return o;
    }

    static JsonObject newsView(JsonObject n) {
        return pick(n, "id", "news_id=id", "news_name", "cover", "author", "short_introduce", "reading", "praise", "regtime");
    }

    static JsonObject performView(JsonObject p) {
        return pick(p, "id", "perform_id=id", "perform_name", "cover", "place", "playtime", "program", "praise", "uid", "sid");
    }

    static JsonObject matchView(JsonObject m) {
        JsonObject o = pick(m, "id", "match_id=id", "match_name", "cover", "strat_time", "place", "status");
        o.addProperty("code", i(m, "signup_open") == 1 ? "1" : "0");
        return o;
    }

    static List<JsonObject> videos(Backend.Req q, int... typeids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : q.store.list("videos")) {
            for (int t : typeids) if (i(v, "typeid") == t) out.add(v);
        }
        return out;
    }

    static <T> List<T> first(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    /**
     * GET uid -> HomeBean with its lists at the top level: banner, recommend, column, course,
     * master, concert, news, yanchu (two groups), teacher_about, opera_concert, match,
     * newest_publish.
     */
    static Object home(Backend.Req q) {
        List<JsonElement> banner = new ArrayList<>(), recommend = new ArrayList<>(), column = new ArrayList<>(),
                course = new ArrayList<>(), master = new ArrayList<>(), concert = new ArrayList<>(), news = new ArrayList<>(),
                teachers = new ArrayList<>(), opera = new ArrayList<>(), match = new ArrayList<>(), publish = new ArrayList<>();
        for (JsonObject b : q.store.list("banners")) if (s(b, "pos").equals("home")) banner.add(bannerView(b));
        // recommended courses open VocalMusicDetailActivity with detail_type = type: lessons only (1, 2, 5)
        for (JsonObject v : videos(q, 1, 2, 5)) if (i(v, "recommend") == 1) recommend.add(videoView(q, v));
        for (JsonObject c : q.store.list("columns")) {
            JsonObject o = asVocalCourse(pick(c, "id", "name", "pic", "price", "learning"));
            o.addProperty("id", s(c, "id"));
            column.add(o);
        }
        for (JsonObject v : first(videos(q, 1), 6)) course.add(asVocalCourse(videoView(q, v)));
        for (JsonObject v : first(videos(q, 5), 6)) master.add(videoView(q, v));
        for (JsonObject v : first(videos(q, 4), 6)) concert.add(videoView(q, v));
        for (JsonObject v : first(videos(q, 3, 4), 6)) opera.add(videoView(q, v));
        List<JsonObject> ns = q.store.list("news");
        ns.sort(Comparator.comparing((JsonObject n) -> s(n, "regtime")).reversed());
        for (JsonObject n : first(ns, 3)) news.add(newsView(n));
        JsonArray yanchu = new JsonArray();
        JsonArray g0 = new JsonArray(), g1 = new JsonArray();
        List<JsonObject> ps = first(q.store.list("performs"), 8);
        for (int k = 0; k < ps.size(); k++) (k % 2 == 0 ? g0 : g1).add(performView(ps.get(k)));
        yanchu.add(g0);
        yanchu.add(g1);
        for (JsonObject t : first(q.store.list("teachers"), 6)) {
            teachers.add(pick(t, "id", "teacher_name", "teacher_face", "teacher_identity", "introduction"));
        }
        for (JsonObject m : first(q.store.list("matches"), 6)) match.add(matchView(m));
        for (JsonObject p : first(q.store.list("publications"), 6)) publish.add(CourseApi.publicationView(p));
        return obj("code", 1, "msg", "成功", "banner", arr(banner), "recommend", arr(recommend), "column", arr(column),
                "course", arr(course), "master", arr(master), "concert", arr(concert), "news", arr(news), "yanchu", yanchu,
                "teacher_about", arr(teachers), "opera_concert", arr(opera), "match", arr(match), "newest_publish", arr(publish));
    }

    /**
     * A banner for both versions: Java BannerBean link_type (1 = web link), link, video_type;
     * Kotlin BannerBean banner_img, link, type (0 = in-app, by type_id), type_id. The Java image
     * getter is not named by the code (GlideImageLoader is missing): banner_img and cover both carry it.
     */
    static JsonObject bannerView(JsonObject b) {
        JsonObject o = pick(b, "id", "banner_img", "cover=banner_img", "link", "link_type", "video_type", "type", "type_id");
        return o;
    }

    /** GET uid -> TongZhiAllBean {code:1, data:{newpub|news|match|opecon _msg_on, _msg_read}} from the user's switches. */
    static Object msgReminding(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        JsonObject data = new JsonObject();
        for (String k : new String[] {"newpub", "news", "match", "opecon"}) {
            JsonObject m = u == null || !u.has("msg") ? null : u.getAsJsonObject("msg");
            JsonObject sw = m == null || !m.has(k) ? null : m.getAsJsonObject(k);
            data.addProperty(k + "_msg_on", sw == null ? (u == null ? 0 : 1) : i(sw, "on"));
            data.addProperty(k + "_msg_read", sw == null ? 0 : i(sw, "read"));
        }
        return obj("code", 1, "msg", "", "data", data);
    }

    // ------------------------------------------------------------------ Kotlin

    /** GET type -> BaseResult<List<BannerBean>>: the banners of that place (3 launcher, 2 news, 4 lessons, 5/6 school concerts). */
    static Object ktBanner(Backend.Req q) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject b : q.store.list("banners")) if (s(b, "pos").equals(q.str("type"))) out.add(bannerView(b));
        return kt(arr(out));
    }

    /** GET page[, name] -> BaseResult<PageBean<MusicInfo>>, newest first, filtered by name. */
    static Object ktNews(Backend.Req q) {
        String key = q.str("name").trim();
        List<JsonObject> ns = q.store.list("news");
        ns.sort(Comparator.comparing((JsonObject n) -> s(n, "regtime")).reversed());
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject n : ns) {
            if (!key.isEmpty() && !s(n, "news_name").contains(key)) continue;
            JsonObject o = pick(n, "id", "news_name", "cover", "author", "short_introduce", "content", "reading", "praise",
                    "regtime", "type", "is_recommend");
            o.addProperty("created_at", (long) Store.d(n, "created_at"));
            o.addProperty("updated_at", (long) Store.d(n, "created_at"));
            o.addProperty("deleted_at", "");
            hits.add(o);
        }
        return kt(Backend.laravelPage(hits, q, 10));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
