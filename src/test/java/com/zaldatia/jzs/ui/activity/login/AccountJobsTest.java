/*
 * Drives the login-package screens under Robolectric against a local Backend that each test starts
 * on a free port and points the program at through the backend.url system property. Setup clears
 * the saved uid and stores the yinsi flag as "true", so screens open without the consent dialog
 * unless a test clears the flag. Replies come back on other threads, so settleUntilStarted sleeps
 * in real time while it advances the main looper and watches for the next started activity.
 * codeFor reads the code the backend recorded, so tests can type it. Each test then checks which
 * screen opened, which toast showed and what the backend's store holds.
 */
package com.zaldatia.jzs.ui.activity.login;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SpStorage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The program's account jobs against the replacement backend: privacy consent, login by user name,
 * by email and through a social platform, register, reset a forgotten password, bind a phone after
 * a social login, and the agreement pages; with the refusals each rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountJobsTest {
    /**
     * A fresh backend for each test; its store holds the users, the sent codes and the records the
     * assertions read.
     */
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Port 0 lets the system pick a free port, and url() then carries the port actually bound.
        backend = Backend.start(0);
        // Set before any activity is built in the test, so that every screen built later reaches
        // this backend.
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Each test starts with an empty uid, and the refusal tests check that it is still empty
        // at the end.
        PreferencesUtil.saveString("uid", "");
        // With the flag at "true", LoginActivity shows no consent dialog;
        // privacyConsentStartsTheSdksOnTheNextStart empties it to bring the dialog up.
        SpStorage.setStringValue("yinsi", "yinsi", "true");
    }

    @After
    public void down() {
        // Cleared before the stop, so no later code reads the address of a stopped backend.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Lets real time pass for the network while the main looper's clock moves on; returns the next started activity. */
    private Intent settleUntilStarted(long ms) throws InterruptedException {
        // Polls in 50 ms steps. With ms = 5000 that is at most 100 rounds, each sleeping 50 ms of
        // wall time for the network threads and then running 50 ms of main-looper tasks, such as
        // posted response callbacks.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Returns on the first started activity, so a quick reply ends the wait early; null
            // after the full budget means that nothing opened.
            if (next != null) return next;
        }
        return null;
    }

    /**
     * Casts to TextView, so the helper also fits EditText fields.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Reads the most recent toast even if an earlier assertion already checked it, so each
        // check must follow an action that raises a new toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The null check comes first so a missing intent fails with a readable message; then the
     * component's full class name is compared.
     */
    private void assertOpened(Class<?> cls, Intent next) {
        assertNotNull("opens " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticks the agreement box, which loginRefusesWhatItMust shows must be checked before any
        // login goes out.
        login.findViewById(R.id.cb_is_read).performClick();
        return login;
    }

    /** The code the backend sent to that phone or email (what the SMS or mail says). */
    private String codeFor(String to) {
        // The store keys each code by the phone number or email it was requested for.
        return backend.store().codes.get(to);
    }

    @Test
    public void privacyConsentStartsTheSdksOnTheNextStart() throws Exception {
        // An empty flag makes LoginActivity show the consent dialog when it is created.
        SpStorage.setStringValue("yinsi", "yinsi", "");
        Activity declined = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Declining finishes the screen and leaves the flag empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        assertTrue(declined.isFinishing());
        assertEquals("", SpStorage.getStringValue("yinsi", "yinsi"));

        // Nulled so that the assertion below can only pass if accepting starts location again.
        MyApplication.locationService = null;
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The agreement link inside the dialog opens UserAgreementActivity with tag "1", and the
        // dialog is still there for the accept tap that follows.
        consent.findViewById(R.id.xieyi_dialog_xieyi).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertOpened(UserAgreementActivity.class, agreement);
        assertEquals("1", agreement.getStringExtra("tag"));
        // Accepting stores "true" and starts location at once.
        consent.findViewById(R.id.queding).performClick();
        assertEquals("true", SpStorage.getStringValue("yinsi", "yinsi"));
        assertNotNull("location starts on accepting", MyApplication.locationService);

        // the next start of the program reads the same key and starts them itself
        MyApplication.locationService = null;
        // Calling onCreate again acts as a new start of the program: with the flag at "true", the
        // application starts location by itself.
        app.onCreate();
        assertNotNull(MyApplication.locationService);
        // without consent nothing is started
        SpStorage.setStringValue("yinsi", "yinsi", "");
        MyApplication.locationService = null;
        // With the flag empty, the same onCreate leaves location null.
        app.onCreate();
        assertNull(MyApplication.locationService);
    }

    @Test
    public void loginByUserNameOpensMain() throws Exception {
        LoginActivity login = loginScreen();
        // The phone field also takes a user name that is not a number.
        type(login, R.id.et_telephone, "小明");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.login_button).performClick();
        assertOpened(MainActivity.class, settleUntilStarted(5000));
        // User 1 owns this name and password; the key "0" holds "1" after this login and "2" after
        // the email login.
        assertEquals("1", PreferencesUtil.getString("uid"));
        assertEquals("1", PreferencesUtil.getString("0"));
    }

    @Test
    public void loginRefusesWhatItMust() throws Exception {
        // Built without loginScreen, so the agreement box starts unticked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_telephone, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.login_button).performClick();
        // The agreement check is the first refusal and comes before any field is checked.
        assertEquals("请阅读《用户协议》和《隐私政策》并勾选", toast());
        login.findViewById(R.id.cb_is_read).performClick();

        type(login, R.id.et_telephone, "");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(app.getString(R.string.shoujihaoyouwu), toast());
        type(login, R.id.et_telephone, "13800000001");
        type(login, R.id.et_password, "");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("密码不能为空", toast());

        // a number cancelled on this phone is refused before any request
        SpStorage.setStringValue("user", "phones", "[\"13800000001\"]");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("未查到该用户或已注销", toast());
        // Emptied so that the cases below reach the server.
        SpStorage.setStringValue("user", "phones", "");

        // the server refuses a cancelled account and a wrong password
        type(login, R.id.et_telephone, "13800000003");
        type(login, R.id.et_password, "gone00");
        login.findViewById(R.id.login_button).performClick();
        // The 2 s wait lets the reply arrive and also shows that no screen opened.
        assertNull(settleUntilStarted(2000));
        assertEquals("未查到该用户或已注销", toast());
        type(login, R.id.et_telephone, "13800000001");
        type(login, R.id.et_password, "654321");
        login.findViewById(R.id.login_button).performClick();
        assertNull(settleUntilStarted(2000));
        assertEquals("密码错误", toast());
        // Neither server refusal saves the phone or the uid.
        assertEquals("", PreferencesUtil.getString("phone"));
        assertEquals("", PreferencesUtil.getString("uid"));
    }

    @Test
    public void loginByEmailOpensMain() throws Exception {
        loginScreen().findViewById(R.id.email_login).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertOpened(LoginByEmailActivity.class, next);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE); // its start asks for storage
        Activity email = Robolectric.buildActivity(LoginByEmailActivity.class, next).setup().get();
        type(email, R.id.et_telephone, "xiaoming@example.com");
        type(email, R.id.et_password, "000000");
        // A wrong password comes first; the same screen then retries with the right one.
        email.findViewById(R.id.login_button).performClick();
        assertNull(settleUntilStarted(2000));
        assertEquals("密码错误", toast());
        type(email, R.id.et_password, "123456");
        email.findViewById(R.id.login_button).performClick();
        assertOpened(MainActivity.class, settleUntilStarted(5000));
        assertEquals("1", PreferencesUtil.getString("uid"));
        // The same uid as after the name login, so both sets of credentials belong to user 1.
        assertEquals("2", PreferencesUtil.getString("0"));
    }

    /**
     * Reads a private listener field by name through reflection, so a test can hand it the answer
     * the platform SDK would. The names passed in must match the screens' fields exactly, or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static UMAuthListener authListener(Object screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (UMAuthListener) f.get(screen);
    }

    /**
     * Builds a profile map with the id under idKey, plus name, gender and a picture under both
     * iconurl and profile_image_url.
     */
    private static Map<String, String> profile(String idKey, String id, String name) {
        Map<String, String> p = new HashMap<>();
        p.put(idKey, id);
        p.put("name", name);
        p.put("gender", "女");
        p.put("iconurl", "http://127.0.0.1/face.png");
        p.put("profile_image_url", "http://127.0.0.1/face.png");
        return p;
    }

    @Test
    public void socialLoginWithTheProfileThePlatformGives() throws Exception {
        LoginActivity login = loginScreen();
        // the Umeng stand-in reaches no platform: the tap ends in its error, nothing opens
        login.findViewById(R.id.weixin_login).performClick();
        assertNull(settleUntilStarted(1000));

        // the platform's answer, as the SDK hands it to the screen's listener
        authListener(login, "infoDetailListenr").onComplete(SHARE_MEDIA.WEIXIN, 0, profile("openid", "wx-open-1", "微信歌友"));
        assertOpened(MainActivity.class, settleUntilStarted(5000));
        assertEquals("微信歌友", PreferencesUtil.getString("Name"));
        // The backend stores openid as a platform prefix and the id: "2:" here for WEIXIN, and
        // "1:" for QQ in bindPhoneAfterSocialLogin.
        JsonObject u = backend.store().userBy("openid", "2:wx-open-1");
        assertEquals(PreferencesUtil.getString("uid"), u.get("id").getAsString());
    }

    @Test
    public void registerByPhoneWithTheCodeSent() throws Exception {
        loginScreen().findViewById(R.id.tv_regedit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertOpened(RegeditActivity.class, next);
        Activity regedit = Robolectric.buildActivity(RegeditActivity.class, next).setup().get();
        type(regedit, R.id.et_telephone_regedit, "13900000009");
        regedit.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        // Asking for a code sends a request and then opens RegeditGetCodeActivity; RegisterTag is
        // "1" for a phone and "2" for an email in registerRefusesAndTakesAnEmail.
        next = settleUntilStarted(3000);
        assertOpened(RegeditGetCodeActivity.class, next);
        assertEquals("1", next.getStringExtra("RegisterTag"));

        Activity code = Robolectric.buildActivity(RegeditGetCodeActivity.class, next).setup().get();
        // The code screen shows the number it got through the intent.
        assertEquals("13900000009", ((TextView) code.findViewById(R.id.has_been_sent)).getText().toString());
        type(code, R.id.verification_code, codeFor("13900000009"));
        type(code, R.id.et_password, "abc123");
        code.findViewById(R.id.regedit_button).performClick();
        // Registering shows a popup rather than a new screen, and the popup's button opens
        // MainActivity.
        settle(2000);
        PopupWindow done = shadowOf(app).getLatestPopupWindow();
        assertTrue("the success popup", done.isShowing());
        done.getContentView().findViewById(R.id.lijidenglu_btn).performClick();
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        String uid = PreferencesUtil.getString("uid");
        // The saved uid must name a stored user that has this phone.
        assertEquals("13900000009", backend.store().user(uid).get("phone").getAsString());
    }

    @Test
    public void registerRefusesAndTakesAnEmail() throws Exception {
        // Built directly; an empty field is refused on the device before any request.
        Activity regedit = Robolectric.buildActivity(RegeditActivity.class).setup().get();
        regedit.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        assertEquals("手机号或邮箱不能为空", toast());
        type(regedit, R.id.et_telephone_regedit, "not-an-address");
        regedit.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        assertNull(settleUntilStarted(2000));
        assertEquals("邮箱格式有误", toast());

        type(regedit, R.id.et_telephone_regedit, "singer@example.com");
        regedit.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        Intent next = settleUntilStarted(3000);
        assertEquals("2", next.getStringExtra("RegisterTag"));
        Activity code = Robolectric.buildActivity(RegeditGetCodeActivity.class, next).setup().get();
        type(code, R.id.et_password, "abc123");
        code.findViewById(R.id.regedit_button).performClick();
        assertEquals("请输入验证码", toast());
        // Picks a code sure to differ from the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        type(code, R.id.verification_code, "000000".equals(codeFor("singer@example.com")) ? "111111" : "000000");
        code.findViewById(R.id.regedit_button).performClick();
        settle(2000);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the uid empty.
        assertEquals("", PreferencesUtil.getString("uid"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSent() throws Exception {
        loginScreen().findViewById(R.id.tv_forget_pass).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertOpened(ForgetActivity.class, next);
        Activity forget = Robolectric.buildActivity(ForgetActivity.class, next).setup().get();
        type(forget, R.id.et_telephone_regedit, "13800000002");
        forget.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        next = settleUntilStarted(3000);
        assertOpened(ForgetGetCodeActivity.class, next);

        Activity code = Robolectric.buildActivity(ForgetGetCodeActivity.class, next).setup().get();
        String sent = codeFor("13800000002");
        // A wrong code goes in first and the screen stays open; then the sent code succeeds.
        type(code, R.id.verification_code, sent.equals("000000") ? "111111" : "000000");
        type(code, R.id.et_password, "new789");
        code.findViewById(R.id.regedit_button).performClick();
        assertNull(settleUntilStarted(2000));
        assertEquals("验证码错误", toast());
        type(code, R.id.verification_code, sent);
        code.findViewById(R.id.regedit_button).performClick();
        // Success goes back to LoginActivity, and the store holds the new password for that phone.
        assertOpened(LoginActivity.class, settleUntilStarted(3000));
        assertEquals("new789", backend.store().userByPhone("13800000002").get("password").getAsString());
    }

    @Test
    public void bindPhoneAfterSocialLogin() throws Exception {
        // The platform travels as a SHARE_MEDIA enum value, which an intent carries as a
        // Serializable extra.
        Intent open = new Intent(app, BindPhoneNumberActivity.class).putExtra("platform", SHARE_MEDIA.QQ);
        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class, open).setup().get();
        // Lets the screen's start-up work run before the auth answer is delivered.
        settle(200);
        authListener(bind, "authListener").onComplete(SHARE_MEDIA.QQ, 0, profile("openid", "qq-open-7", "QQ歌友"));

        // A seven-digit number is refused on the device with the same toast as an empty phone on
        // login.
        type(bind, R.id.bindPhone, "1390000");
        bind.findViewById(R.id.get_bind_verifying_code).performClick();
        assertEquals(app.getString(R.string.shoujihaoyouwu), toast());
        type(bind, R.id.bindPhone, "13900000077");
        bind.findViewById(R.id.get_bind_verifying_code).performClick();
        // Waits for the code request, so that the backend has recorded the code before codeFor
        // reads it.
        settle(2000);
        // With the code field empty, binding sends nothing and opens nothing.
        bind.findViewById(R.id.bind_btn).performClick();
        assertNull("no code typed: nothing sent", settleUntilStarted(1000));
        type(bind, R.id.bindPhone_code, codeFor("13900000077"));
        bind.findViewById(R.id.bind_btn).performClick();
        assertOpened(MainActivity.class, settleUntilStarted(3000));
        JsonObject u = backend.store().userByPhone("13900000077");
        // The phone's user now carries the QQ openid with prefix 1 and the profile name as
        // nickname, and its id is the saved uid.
        assertEquals("1:qq-open-7", u.get("openid").getAsString());
        assertEquals("QQ歌友", u.get("nickname").getAsString());
        assertEquals(u.get("id").getAsString(), PreferencesUtil.getString("uid"));
    }

    @Test
    public void agreementPagesShowTheirText() throws Exception {
        // Tags "1" and "2" select the two agreement pages; each page gets its own title and HTML.
        for (String tag : new String[] {"1", "2"}) {
            Intent open = new Intent(app, UserAgreementActivity.class).putExtra("tag", tag);
            Activity page = Robolectric.buildActivity(UserAgreementActivity.class, open).setup().get();
            settle(1500);
            assertEquals(tag.equals("1") ? "用户协议" : "隐私政策",
                    ((TextView) page.findViewById(R.id.base_activity_title_text)).getText().toString());
            // The page loads its HTML through loadDataWithBaseURL, and the shadow keeps the data
            // of the last such call.
            String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(tag.equals("1") ? "使用本应用即表示同意本协议" : "我们仅收集提供服务所需的信息"));
        }
    }

    @Test
    public void registerTakesAPasswordLongerThanSix() throws Exception {
        // Follows the phone registration path with an eight-character password but never taps the
        // popup; the uid is already saved once the settle ends.
        Activity regedit = Robolectric.buildActivity(RegeditActivity.class).setup().get();
        type(regedit, R.id.et_telephone_regedit, "13900000010");
        regedit.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        Activity code = Robolectric.buildActivity(RegeditGetCodeActivity.class, settleUntilStarted(3000)).setup().get();
        type(code, R.id.verification_code, codeFor("13900000010"));
        type(code, R.id.et_password, "abc12345");
        code.findViewById(R.id.regedit_button).performClick();
        settle(2000);
        assertEquals("13900000010", backend.store().user(PreferencesUtil.getString("uid")).get("phone").getAsString());
    }
}
