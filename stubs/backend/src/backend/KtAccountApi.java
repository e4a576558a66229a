package backend;

import static backend.Backend.arr;
import static backend.Backend.kt;
import static backend.Backend.ktFail;
import static backend.Backend.obj;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Kotlin version's account and page endpoints: SMS, password, register and WeChat
 * logins (each hands out a token the client then sends as "Authorization: Bearer <token>"), user
 * info, profile edits, phone change, account cancellation, web login by QR code, feedback with
 * its history, picture upload, the text pages and the FAQ. Answers are the BaseResult envelope
 * (Backend.kt: code 0 = done); a refusal is code 400 with the reason in message, which the client
 * turns into an ApiException. Users are the Java program's users (Store "users").
 */
final class KtAccountApi {
    private KtAccountApi() {
    }

    static void register(Backend b) {
        b.route("/api/postcode", KtAccountApi::sendCode);             // LoginPresenter.getLoginCode -> LoginCodeBean
        b.route("/api/smslogin", KtAccountApi::smsLogin);             // -> LoginData; "手机号未注册" sends the client to /api/third_reg
        b.route("/api/third_reg", KtAccountApi::register);            // -> LoginData
        b.route("/api/pwdlogin", KtAccountApi::pwdLogin);             // -> LoginData
        b.route("/api/third_code", KtAccountApi::wechatLogin);        // WXEntryActivity -> LoginData
        b.userRoute("/api/user/getuserinfo", (q, u) -> kt(userInfo(q.store, u)));
        b.userRoute("/api/user/edituser", KtAccountApi::edit);        // Setting/ChangeMail/Forget (email | wechat | face+nickname | userpasswd)
        b.userRoute("/api/user/changephone", KtAccountApi::changePhone);
        b.userRoute("/api/user/logout", KtAccountApi::cancel);        // SettingActivity: cancel the account
        b.userRoute("/api/user/sacnlog", KtAccountApi::scanLogin);    // HomeFragment scan -> web login
        b.route("/_backend/qr", KtAccountApi::webQr);                 // stand-in for the web page showing the QR code
        b.userRoute("/api/user/feedback", KtAccountApi::feedback);
        b.userRoute("/api/user/feedback_history", KtAccountApi::feedbackHistory);
        b.userRoute("/api/user/feedback_del", KtAccountApi::feedbackDelete);
        b.userRoute("/api/uploader", KtAccountApi::upload);          // EditFeedBackPicPresenter -> BaseResult<String>
        b.route("/api/option", KtAccountApi::option);                 // TextActivity -> OptionBean
        b.route("/api/common_problem", q -> kt(arr(q.store.list("problems"))));
    }

    static JsonObject refuse(String message) {
        return ktFail(400, message);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ------------------------------------------------------------------ logins

    /** LoginData {token, token_type, uid, userinfo} with a new token for that user. */
    static JsonObject loginData(Store st, JsonObject u) {
        String token = random(16);
        st.tokens.put(token, s(u, "id"));
        return obj("token", token, "token_type", "Bearer", "uid", i(u, "id"), "userinfo", userInfo(st, u));
    }

    /** POST phone -> issues a 6-digit code for that phone (read by /_backend/code): {code_key, expired_at}. */
    static Object sendCode(Backend.Req q) {
        String phone = q.str("phone").trim();
        if (!phone.matches("1\\d{10}")) return refuse("手机号有误");
        String code = String.format("%06d", RANDOM.nextInt(1000000)), key = random(8);
        q.store.codes.put(phone, code);
        q.store.codeKeys.put(key, phone);
        System.out.println("backend: code for " + phone + " is " + code);
        return kt(obj("code_key", key, "expired_at", Backend.now(0).substring(0, 11) + "23:59:59"));
    }

    /** POST phone, code, code_key -> logged in; an unknown phone with a good code may then register once. */
    static Object smsLogin(Backend.Req q) {
        String phone = q.str("phone").trim();
        if (!phone.equals(q.store.codeKeys.get(q.str("code_key"))) || !q.store.takeCode(phone, q.str("code").trim())) return refuse("验证码错误");
        q.store.codeKeys.remove(q.str("code_key"));
        JsonObject u = q.store.userByPhone(phone);
        if (u != null) return kt(loginData(q.store, u));
        q.store.verified.add(phone);
        return refuse("手机号未注册");
    }

    /** GET phone -> a new account for a phone whose code was just checked by /api/smslogin. */
    static Object register(Backend.Req q) {
        String phone = q.str("phone").trim();
        if (q.store.userByPhone(phone) != null) return refuse("该手机号已注册");
        if (!q.store.verified.remove(phone)) return refuse("请先验证手机号");
        return kt(loginData(q.store, AccountApi.newUser(q.store, phone, "", "")));
    }

    /** POST username (phone or email), password (or a code issued to that phone). */
    static Object pwdLogin(Backend.Req q) {
        String name = q.str("username").trim(), pw = q.str("password");
        if (name.isEmpty() || pw.isEmpty()) return refuse("账号和密码不能为空");
        JsonObject u = name.contains("@") ? q.store.userBy("email", name) : q.store.userByPhone(name);
        if (u == null) return refuse("未查到该用户或已注销");
        if ((s(u, "password").isEmpty() || !pw.equals(s(u, "password"))) && !q.store.takeCode(name, pw)) return refuse("密码错误");
        return kt(loginData(q.store, u));
    }

    /** GET status (2 WeChat), openid -> that account logged in, or a new one without a phone (the client then binds one). */
    static Object wechatLogin(Backend.Req q) {
        String openid = q.str("openid").trim();
        if (openid.isEmpty()) return refuse("授权失败");
        String key = q.str("status", "2") + ":" + openid;
        JsonObject u = q.store.userBy("openid", key);
        if (u == null) {
            u = AccountApi.newUser(q.store, "", "", "");
            u.addProperty("openid", key);
            u.addProperty("wx_openid", openid);
        }
        return kt(loginData(q.store, u));
    }

    // ------------------------------------------------------------------ the user

    /** Feedback of that user with a reply not read yet (the badge of the feedback tab). */
    static int unreadReplies(Store st, String uid) {
        int n = 0;
        for (JsonObject f : st.list("feedback")) if (s(f, "uid").equals(uid) && !s(f, "reply").isEmpty() && i(f, "reply_read") == 0) n++;
        return n;
    }

    /** UserInfo: the profile, money, membership, counts of the orders the order tabs show by status, packages, switches. Never the password. */
    static JsonObject userInfo(Store st, JsonObject u) {
        String uid = s(u, "id");
        JsonObject o = pick(u, "id", "nickname", "face", "number", "phone", "email", "area", "realname", "money", "score", "teacher",
                "wechat", "wx_openid", "qq", "sex", "regtime", "gepumember", "banzoumember");
        o.addProperty("username", s(u, "phone"));
        o.addProperty("ismembers", i(u, "isMembers"));
        o.addProperty("members_type", i(u, "isMembers"));
        o.addProperty("member_out_time", s(u, "vip_out_time"));
        o.addProperty("vipmoney", String.format("%.2f", Store.d(st.single("member"), "vip_price")));
        o.addProperty("nums", i(u, "gepunum"));
        o.addProperty("nums3", i(u, "banzounum"));
        o.addProperty("status", 1);
        o.addProperty("feedbackcount", unreadReplies(st, uid));
        double income = 0;
        for (JsonObject r : st.list("incomes")) if (s(r, "uid").equals(uid)) income += Store.d(r, "income");
        o.addProperty("teacherincome", String.format("%.2f", income));
        int[] count = new int[3];
        for (JsonObject ord : st.list("orders")) {
            if (s(ord, "uid").equals(uid) && java.util.Arrays.asList(3, 4, 5, 6, 9, 10).contains(i(ord, "type"))) count[KtMoneyApi.status(ord) + 1]++;
        }
        o.add("ordercount", obj("all", count[0] + count[1] + count[2], "wait_pay", count[1], "has_pay", count[2], "cancel", count[0]));
        o.add("package", arr(st.list("packages")));
        for (String k : new String[] {"newpub", "news", "match", "opecon"}) {
            JsonObject m = u.has("msg") ? u.getAsJsonObject("msg") : null, sw = m != null && m.has(k) ? m.getAsJsonObject(k) : null;
            o.addProperty(k + "_msg_on", sw == null ? 1 : i(sw, "on"));
            o.addProperty(k + "_msg_read", sw == null ? 0 : i(sw, "read"));
        }
        return o;
    }

    /**
     * GET any of: email; wechat, wx_openid; face, nickname; userpasswd -> those fields set: LoginData
     * of the user (same token). An empty nickname, a malformed or taken email, or a password
     * outside 6-16 characters is refused.
     */
    static Object edit(Backend.Req q, JsonObject u) {
        if (q.params.containsKey("nickname") && q.str("nickname").trim().isEmpty()) return refuse("昵称不能为空");
        if (q.params.containsKey("email")) {
            String email = q.str("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refuse("邮箱格式有误");
            JsonObject other = q.store.userBy("email", email);
            if (other != null && other != u) return refuse("该邮箱已被其他账号绑定");
        }
        if (q.params.containsKey("userpasswd") && !q.str("userpasswd").matches("\\S{6,16}")) return refuse("密码为6-16位");
        for (String k : new String[] {"email", "wechat", "wx_openid", "face", "nickname"}) if (q.params.containsKey(k)) u.addProperty(k, q.str(k).trim());
        if (q.params.containsKey("userpasswd")) u.addProperty("password", q.str("userpasswd"));
        return kt(obj("token", q.header("Authorization").replaceFirst("(?i)^Bearer\\s+", ""), "token_type", "Bearer", "uid", i(u, "id"),
                "userinfo", userInfo(q.store, u)));
    }

    /** GET phone, code_key, code -> the user's phone becomes phone (code issued to it; not another account's). */
    static Object changePhone(Backend.Req q, JsonObject u) {
        String phone = q.str("phone").trim();
        JsonObject other = q.store.userByPhone(phone);
        if (other != null && other != u) return refuse("该手机号已被其他账号绑定");
        if (!phone.equals(q.store.codeKeys.get(q.str("code_key"))) || !q.store.takeCode(phone, q.str("code").trim())) return refuse("验证码错误");
        q.store.codeKeys.remove(q.str("code_key"));
        u.addProperty("phone", phone);
        return edit(q, u);
    }

    /** Cancels the account: it can no longer log in (either version) and its tokens stop working. */
    static Object cancel(Backend.Req q, JsonObject u) {
        u.addProperty("deleted", 1);
        q.store.tokens.values().removeIf(id -> id.equals(s(u, "id")));
        return kt(null);
    }

    /** GET -> a new web-login QR content {rand}; GET rand -> {rand, uid, nickname}: who confirmed it (uid 0: nobody yet). */
    static Object webQr(Backend.Req q) {
        if (!q.has("rand")) return kt(pick(q.store.add("web_logins", obj("rand", "weblogin-" + random(8), "uid", 0, "regtime", Backend.now(0))), "rand"));
        for (JsonObject w : q.store.list("web_logins")) {
            if (s(w, "rand").equals(q.str("rand"))) return kt(obj("rand", s(w, "rand"), "uid", i(w, "uid"), "nickname", s(q.store.user(s(w, "uid")), "nickname")));
        }
        return refuse("二维码不存在");
    }

    /** GET rand (the scanned QR content), token -> the web page waiting on rand is logged in as the user (once). */
    static Object scanLogin(Backend.Req q, JsonObject u) {
        if (q.has("token") && q.store.userByToken(q.str("token")) != u) return refuse("登录信息不一致");
        for (JsonObject w : q.store.list("web_logins")) {
            if (!s(w, "rand").equals(q.str("rand").trim())) continue;
            if (i(w, "uid") != 0) return refuse("二维码已使用");
            w.addProperty("uid", i(u, "id"));
            w.addProperty("logintime", Backend.now(0));
            return kt(null);
        }
        return refuse("二维码无效");
    }

    // ------------------------------------------------------------------ feedback, upload, pages

    /** GET feedback_content, feedback_qq, feedback_phone, feedback_email, feed_type, cover -> stored (content required). */
    static Object feedback(Backend.Req q, JsonObject u) {
        String text = q.str("feedback_content").trim();
        if (text.isEmpty()) return refuse("请输入留言内容");
        q.store.add("feedback", obj("uid", i(u, "id"), "content", text, "qq", q.str("feedback_qq").trim(), "phone", q.str("feedback_phone").trim(),
                "email", q.str("feedback_email").trim(), "kind", q.str("feed_type").equals("0") ? "" : q.str("feed_type"), "cover", q.str("cover"),
                "regtime", Backend.now(0), "reply", "", "reply_read", 0, "backtime", ""));
        return kt(null);
    }

    /** -> [HistoryBean {id, feedback_content, back_content, status 1 replied / 0 waiting}], newest first; the replies count as read. */
    static Object feedbackHistory(Backend.Req q, JsonObject u) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject f : PerformApi.newestFirst(q.store, "feedback")) {
            if (!s(f, "uid").equals(s(u, "id"))) continue;
            boolean replied = !s(f, "reply").isEmpty();
            if (replied) f.addProperty("reply_read", 1);
            out.add(obj("id", i(f, "id"), "feedback_content", s(f, "content"), "back_content", s(f, "reply"), "status", replied ? 1 : 0,
                    "create_time", s(f, "regtime")));
        }
        return kt(arr(out));
    }

    static Object feedbackDelete(Backend.Req q, JsonObject u) {
        JsonObject f = q.store.byId("feedback", q.str("id"));
        if (f == null || !s(f, "uid").equals(s(u, "id"))) return refuse("留言不存在");
        q.store.remove("feedback", f);
        return kt(null);
    }

    /** Multipart file -> BaseResult<String>: the URL it is served at (/media/upload/...). */
    static Object upload(Backend.Req q, JsonObject u) {
        for (Map.Entry<String, List<Backend.Part>> e : q.files.entrySet()) {
            for (Backend.Part p : e.getValue()) {
                String name = p.filename.substring(p.filename.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/media/upload/" + (q.store.uploads.size() + 1) + "-" + name;
                q.store.uploads.put(path, p);
                return kt(path);
            }
        }
        return refuse("请选择图片");
    }

    /** GET label (userAgreement, privacyAgreement, aboutUs, banquan) -> OptionBean {id, label, name, data: the page's HTML}. */
    static Object option(Backend.Req q) {
        JsonObject p = q.store.single("protocols"), c = q.store.single("contact");
        String[][] pages = {{"userAgreement", "用户协议", s(p, "1")}, {"privacyAgreement", "隐私协议", s(p, "2")},
            {"aboutUs", "关于我们", "<h3>" + s(c, "name") + "</h3>" + contactHtml(c)}, {"banquan", "版权说明", "<p>" + s(q.store.single("copyright"), "contact") + "</p>"}};
        for (int k = 0; k < pages.length; k++) {
            if (pages[k][0].equals(q.str("label"))) return kt(obj("id", k + 1, "label", pages[k][0], "name", pages[k][1], "data", pages[k][2], "type", 1));
        }
        return refuse("没有该页面");
    }

    static String contactHtml(JsonObject c) {
        JsonObject cc = c.getAsJsonObject("contact");
        return "<p>地址：" + s(cc, "address") + "</p><p>电话：" + s(cc, "phone") + "</p><p>邮箱：" + s(cc, "email") + "</p>";
    }
}
