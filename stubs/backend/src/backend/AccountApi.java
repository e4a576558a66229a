package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.i;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Account endpoints of the Java program: email login,
 * social login, codes by email, register, reset password, bind a phone after a social login,
 * change the bound phone or email, log out, the agreement pages, the profile. Answers are CodeBean
 * (int code: 1 done, 0 refused with msg) unless noted; a login answers StartApi.userCode.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        b.route("/user/email_login", AccountApi::emailLogin);      // LoginByEmailActivity
        b.route("/api/user/wxLogin", AccountApi::socialLogin);     // LoginActivity/LoginByEmailActivity (Umeng stand-in)
        b.route("/user/send_code", AccountApi::sendEmailCode);     // Regedit/Forget/Modify(GetCode)Activity, email channel
        b.route("/user/register", AccountApi::registerPhone);      // RegeditGetCodeActivity
        b.route("/user/register_email", AccountApi::registerEmail);
        b.route("/user/backPassword", AccountApi::resetByPhone);   // ForgetGetCodeActivity
        b.route("/forgetpwd", AccountApi::resetByEmail);
        b.route("/user/bind", AccountApi::bindAfterSocial);        // BindPhoneNumberActivity
        b.route("/bind_mobile", AccountApi::changePhone);          // ModifyGetCodeActivity
        b.route("/bind_email", AccountApi::changeEmail);
        b.route("/api/wxpay/loginOut", AccountApi::logout);        // SettingActivity
        b.route("/protocol", AccountApi::protocol);                // UserAgreementActivity -> ProtocolBean
        b.route("/v2/get_agreement", AccountApi::agreement);       // NewSearchJiLuActivity, GXFaBuActivity
        b.route("/personal/myInformation", AccountApi::profile);   // UserInfoActivity: GET UserInfoBean, POST CodeBean
        b.route("/api/search/changeface", AccountApi::changeFace); // UserInfoActivity (reply ignored)
    }

    /** A new user; its number is 100000 + id, its nickname from the phone or email. */
    static JsonObject newUser(Store st, String phone, String email, String password) {
        JsonObject u = obj("phone", phone, "email", email, "password", password, "face", "/media/face/new.png",
                "isMembers", 0, "money", "0.00", "score", 0, "teacher", 0, "device_no", "", "members", new JsonArray(),
                "stick_schools", new JsonArray(), "realname", "", "area", "", "openid", "");
        st.add("users", u);
        u.addProperty("number", String.valueOf(100000 + i(u, "id")));
        String who = phone.isEmpty() ? email.split("@")[0] : phone.substring(Math.max(0, phone.length() - 4));
        u.addProperty("nickname", "用户" + who);
        return u;
    }

    /** POST email, password, key, device_no -> login by email (code 1) or refused (0). */
    static Object emailLogin(Backend.Req q) {
        String email = q.str("email").trim(), pw = q.str("password");
        if (email.isEmpty() || pw.isEmpty()) return fail("邮箱和密码不能为空");
        JsonObject u = q.store.userBy("email", email);
        if (u == null) return fail("未查到该用户或已注销");
        if (!pw.equals(s(u, "password")) && !q.store.takeCode(email, pw)) return fail("密码错误");
        u.addProperty("device_no", q.str("device_no"));
        return StartApi.userCode(u, "登录成功");
    }

    /**
     * POST openid, status (1 QQ, 2 WeChat, 3 Weibo), name, sex, cover, key, device_no. A known
     * openid logs that user in; a new one makes an account for it. code 0 without an openid.
     */
    static Object socialLogin(Backend.Req q) {
        String openid = q.str("openid").trim();
        if (openid.isEmpty()) return fail("授权失败");
        String key = q.str("status") + ":" + openid;
        JsonObject u = q.store.userBy("openid", key);
        if (u == null) {
            u = newUser(q.store, "", "", "");
            u.addProperty("openid", key);
            if (q.has("name")) u.addProperty("nickname", q.str("name"));
        }
        u.addProperty("device_no", q.str("device_no"));
        return StartApi.userCode(u, "登录成功");
    }

    private static final Random RANDOM = new Random();

    /** POST email -> issues a 6-digit code for that email: {code:1, msg}; code 0 for a malformed address. */
    static Object sendEmailCode(Backend.Req q) {
        String email = q.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式有误");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        q.store.codes.put(email, code);
        System.out.println("backend: code for " + email + " is " + code);
        return ok("验证码已发送");
    }

    /** POST phone, code, password -> a new account logged in (code 1); refused for a used number or a wrong code. */
    static Object registerPhone(Backend.Req q) {
        String phone = q.str("phone").trim(), pw = q.str("password");
        if (pw.length() < 6) return fail("密码至少6位");
        if (q.store.userByPhone(phone) != null) return fail("该手机号已注册");
        if (!q.store.takeCode(phone, q.str("code"))) return fail("验证码错误");
        return StartApi.userCode(newUser(q.store, phone, "", pw), "注册成功");
    }

    /** POST email, code, password -> as registerPhone, by email. */
    static Object registerEmail(Backend.Req q) {
        String email = q.str("email").trim(), pw = q.str("password");
        if (pw.length() < 6) return fail("密码至少6位");
        if (q.store.userBy("email", email) != null) return fail("该邮箱已注册");
        if (!q.store.takeCode(email, q.str("code"))) return fail("验证码错误");
        return StartApi.userCode(newUser(q.store, "", email, pw), "注册成功");
    }

    static Object resetByPhone(Backend.Req q) {
        return reset(q, "phone", q.str("phone").trim());
    }

    static Object resetByEmail(Backend.Req q) {
        return reset(q, "email", q.str("email").trim());
    }

    /** Sets a new password for the account of that phone/email when the code issued to it is sent. */
    private static Object reset(Backend.Req q, String field, String to) {
        JsonObject u = q.store.userBy(field, to);
        if (u == null) return fail("未查到该用户或已注销");
        if (q.str("password").length() < 6) return fail("密码至少6位");
        if (!q.store.takeCode(to, q.str("code"))) return fail("验证码错误");
        u.addProperty("password", q.str("password"));
        return ok("密码修改成功");
    }

    /**
     * POST openid, status, name, sex, cover, key, phone, code -> binds the social account to the
     * phone (the phone's account when it has one, else a new account) and logs it in.
     */
    static Object bindAfterSocial(Backend.Req q) {
        String phone = q.str("phone").trim();
        if (q.str("openid").isEmpty()) return fail("授权信息缺失");
        if (!q.store.takeCode(phone, q.str("code"))) return fail("验证码错误");
        JsonObject u = q.store.userByPhone(phone);
        if (u == null) {
            u = newUser(q.store, phone, "", "");
            if (q.has("name")) u.addProperty("nickname", q.str("name"));
        }
        u.addProperty("openid", q.str("status") + ":" + q.str("openid"));
        return StartApi.userCode(u, "绑定成功");
    }

    /** POST mobile, code, user_id -> the user's phone becomes mobile (not one another account uses). */
    static Object changePhone(Backend.Req q) {
        return change(q, "phone", q.str("mobile").trim());
    }

    /** POST email, code, user_id. */
    static Object changeEmail(Backend.Req q) {
        return change(q, "email", q.str("email").trim());
    }

    private static Object change(Backend.Req q, String field, String to) {
        JsonObject u = q.store.user(q.str("user_id"));
        if (u == null) return fail("请先登录");
        JsonObject other = q.store.userBy(field, to);
        if (other != null && other != u) return fail("已被其他账号绑定");
        if (!q.store.takeCode(to, q.str("code"))) return fail("验证码错误");
        u.addProperty(field, to);
        return ok("绑定成功");
    }

    /** POST uid -> code 1 and the device forgotten; 0 for an unknown uid. */
    static Object logout(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("未登录");
        u.addProperty("device_no", "");
        return ok("退出成功");
    }

    /** GET type (1 user agreement, 2 privacy) -> {content}. */
    static Object protocol(Backend.Req q) {
        JsonObject p = q.store.single("protocols");
        return obj("code", 1, "content", s(p, q.str("type", "1")));
    }

    /** GET type -> {code, data: the page's HTML}; type 3 = publishing terms. */
    static Object agreement(Backend.Req q) {
        String html = s(q.store.single("protocols"), q.str("type"));
        return html.isEmpty() ? obj("code", 0, "msg", "暂无协议") : obj("code", 1, "data", html);
    }

    /** GET uid -> UserInfoBean, each field "" where the user has none; POST uid, nickname, realname, area, email -> CodeBean. */
    static Object profile(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        if (q.method.equals("POST")) {
            if (q.str("nickname").trim().isEmpty()) return fail("昵称不能为空");
            for (String k : new String[] {"nickname", "realname", "area", "email"}) if (q.params.containsKey(k)) u.addProperty(k, q.str(k).trim());
            return ok("修改成功");
        }
        JsonObject out = new JsonObject();
        for (String k : new String[] {"nickname", "number", "realname", "area", "phone", "email", "face"}) out.addProperty(k, s(u, k));
        return out;
    }

    /** POST uid, face (a URL the upload endpoint gave) -> CodeBean. */
    static Object changeFace(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null || q.str("face").isEmpty()) return fail("修改失败");
        u.addProperty("face", q.str("face"));
        return ok("修改成功");
    }
}
