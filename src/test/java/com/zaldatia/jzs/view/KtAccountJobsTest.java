/*
 * Drives the account screens end to end under Robolectric against an in-process Backend started
 * fresh for each test, whose Store holds the codes, tokens, users, web logins, uploads and
 * feedback the screens read and write. setUp clears MyApplication's static login preferences,
 * points Preference's lazily made SharedPreferences at the current Application, and sets the
 * backend.url system property before any screen is built; tearDown clears the property and stops
 * the server. Each test builds activities with open, acts on them through tap, type and
 * tapInDialog, follows the intents they start, and then checks both what the screens show and what
 * the Store now holds.
 */
package com.zaldatia.jzs.view;

import static com.zaldatia.jzs.TestHost.nextStarted;
import static com.zaldatia.jzs.TestHost.resetClickChecker;
import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.hazz.kotlinmvp.net.RetrofitManager;
import com.zaldatia.jzs.MainActivity;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.bean.LoginData;
import com.zaldatia.jzs.view.activity.BindPhoneActivity;
import com.zaldatia.jzs.view.activity.ChangeMailActivity;
import com.zaldatia.jzs.view.activity.ChangeNameActivity;
import com.zaldatia.jzs.view.activity.ChangePhoneActivity;
import com.zaldatia.jzs.view.activity.ForgetActivity;
import com.zaldatia.jzs.view.activity.HistoryMessageActivity;
import com.zaldatia.jzs.view.activity.LoginActivity;
import com.zaldatia.jzs.view.activity.ProblemActivity;
import com.zaldatia.jzs.view.activity.ScanActivity;
import com.zaldatia.jzs.view.activity.SettingActivity;
import com.zaldatia.jzs.view.activity.TextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Kotlin version's account jobs against the replacement backend: SMS login and
 * registration, password reset, settings (name, email, phone), binding a phone after a WeChat
 * login, web login by scanning a QR code, log out and account cancellation, feedback with a picture
 * and its history, the text pages and the FAQ.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KtAccountJobsTest {
    /**
     * Made in setUp and stopped in tearDown, so no backend data carries from one test to the next;
     * store is its data, changed directly to seed users, tokens and pages and read to check what
     * each request did.
     */
    private Backend backend;
    private Store store;

    @Before
    public void setUp() throws Exception {
        resetClickChecker();
        // loginPrefs is static, so without this reset it would keep what an earlier test's
        // Application put there.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Preference keeps the login file of the first test's Application (a lazy); point it at this one's.
        Field lazy = Preference.class.getDeclaredField("prefs$delegate");
        lazy.setAccessible(true);
        Object holder = lazy.get(null);
        // The lazy holder keeps its computed value in _value; writing that field makes the holder
        // hand back this test's SharedPreferences without running its initializer again, and it is
        // the same file logIn writes the token and user id to.
        Field value = holder.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(holder, RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE));
        backend = Backend.start(0);
        store = backend.store();
        // Set after the server is up so the property carries the URL it really listens on, and
        // before open builds any screen of the test.
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        resetClickChecker();
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Clicks the view with that id, then settle(700) gives the work the click starts time to run
     * before the caller checks anything.
     */
    private static void tap(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle(700);
    }

    /**
     * Sets the text directly, with no key events; the screen reads it when a later tap submits.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is returned, so each check must come right after the action meant to
     * raise it; an older toast with the same text would also pass.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Acts on the most recently shown dialog, so it is called right after the tap that opens one;
     * with no dialog shown yet, getLatestDialog gives null and the click throws a
     * NullPointerException.
     */
    private static void tapInDialog(int id) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        settle(700);
    }

    /** The state LoginActivity.loginSuccess leaves: a token the backend gave to that user. */
    private String logIn(String uid) {
        // A UUID without its four dashes gives a 32-character hex token, registered in
        // store.tokens against uid so the backend accepts it as that user's.
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, uid);
        // commit stores the three keys synchronously, before the next activity reads them; uid
        // must be a decimal integer or parseInt throws.
        RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", token).putInt("user_id", Integer.parseInt(uid)).commit();
        return token;
    }

    /** A view of the Mine tab (home has views of the same ids). */
    private static String mine(Activity main, int id) {
        // Looks up the fragment in main_fm, then reads the view only from the MineFragment among
        // its child fragments; returns null when no MineFragment exists yet, and throws if main_fm
        // holds no fragment at all.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_fm)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof com.zaldatia.jzs.view.fragment.MineFragment) return ((TextView) f.requireView().findViewById(id)).getText().toString();
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() runs create, start, postCreate, resume and visible, so the screen has made its
        // first requests; settle(1000) then gives them time to complete.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1000);
        return a;
    }

    private static void waitFinish(Activity a) throws InterruptedException {
        // Polls at most 40 times with settle(100) between checks and stops as soon as the activity
        // is finishing; it never fails by itself, so callers check the outcome afterwards.
        for (int i = 0; i < 40 && !a.isFinishing(); i++) settle(100);
    }

    @Test
    public void smsLoginRegistersANewPhoneAndMineShowsIt() throws Exception {
        // From a fresh MainActivity with no login, tapping the Mine tab starts LoginActivity;
        // nextStarted hands back that intent, which open then builds for real.
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        Intent loginIntent = nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = open(LoginActivity.class, loginIntent);

        // Without consent, and with a malformed phone, no code is sent.
        type(login, R.id.username, "13900000077");
        tap(login, R.id.tv_get);
        assertEquals("请阅读并同意使用条款", toast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.username, "1390000");
        tap(login, R.id.tv_get);
        assertEquals("请输入正确的手机号", toast());
        // Neither refused attempt got as far as the backend, so no code is stored for any phone.
        assertTrue(store.codes.isEmpty());

        type(login, R.id.username, "13900000077");
        tap(login, R.id.tv_get);
        settle(500);
        String code = store.codes.get("13900000077");
        assertNotNull("/api/postcode sent a code", code);
        // Chooses a code that cannot be the real one: 111111 when the real code happens to be
        // 000000, otherwise 000000.
        type(login, R.id.password, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login);
        settle(500);
        assertFalse("a wrong code does not log in", login.isFinishing());
        assertFalse(MyApplication.isLogin());

        type(login, R.id.password, code);
        tap(login, R.id.login);
        waitFinish(login);
        assertTrue(login.isFinishing());
        JsonObject user = store.userByPhone("13900000077");
        assertNotNull("/api/third_reg made the account", user);
        assertTrue(MyApplication.isLogin());
        // The token the app kept must map in store.tokens to the new user's id, and
        // MyApplication.userId must hold that same id as a number.
        assertEquals(Store.s(user, "id"), store.tokens.get(MyApplication.token));
        assertEquals(Store.i(user, "id"), MyApplication.userId);
        // Lets the finished login come back to main before the pager index and Mine's name are
        // read.
        settle(1000);
        assertEquals("the login opens Mine", 4, ((ViewPager2) main.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(Store.s(user, "nickname"), mine(main, R.id.tv_name));
    }

    @Test
    public void forgetPasswordVerifiesBySmsThenSetsIt() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.tv_forget);
        Intent forgetIntent = nextStarted();
        // getIntExtra falls back to -1, so a missing extra fails this check instead of passing on
        // a default 0.
        assertEquals(0, forgetIntent.getIntExtra("type", -1));
        Activity forget = open(ForgetActivity.class, forgetIntent);
        type(forget, R.id.username, "13800000001");
        tap(forget, R.id.tv_get);
        settle(500);
        // User 1 already has phone 13800000001 in the store, so the right code logs that user in
        // and the same screen moves on to setting a new password, with its button text changed.
        type(forget, R.id.password, store.codes.get("13800000001"));
        tap(forget, R.id.login);
        settle(1000);
        assertTrue("logged in by the code", MyApplication.isLogin());
        assertEquals("提交", text(forget, R.id.login));

        // In this second step the same two fields hold the new password and its repeat: first they
        // differ, then they match but contain no digit, and each case is refused with its own
        // toast.
        type(forget, R.id.username, "abc1234");
        type(forget, R.id.password, "abc1235");
        tap(forget, R.id.login);
        assertEquals("两次密码输入不同", toast());
        type(forget, R.id.username, "abcdefg");
        type(forget, R.id.password, "abcdefg");
        tap(forget, R.id.login);
        assertEquals("至少包含一个数字和英文，长度6-16", toast());
        // Neither refusal reached the store, so user 1's password is still the seeded 123456.
        assertEquals("123456", Store.s(store.user("1"), "password"));

        // abc1234 has letters and digits and 7 characters, within the rule the earlier toast
        // states, so it is accepted and the screen finishes.
        type(forget, R.id.username, "abc1234");
        type(forget, R.id.password, "abc1234");
        tap(forget, R.id.login);
        waitFinish(forget);
        assertTrue(forget.isFinishing());
        assertEquals("/api/user/edituser set it", "abc1234", Store.s(store.user("1"), "password"));
    }

    @Test
    public void settingsChangeNameEmailAndPhone() throws Exception {
        // User 1's seeded nickname and email are what the settings screen shows on open.
        logIn("1");
        Activity setting = open(SettingActivity.class, new Intent());
        assertEquals("小明", text(setting, R.id.tv_name));
        assertEquals("xiaoming@example.com", text(setting, R.id.tv_mail));

        // Name: ChangeNameActivity answers request 66666; the submit sends it.
        tap(setting, R.id.rl_name);
        // The name screen is started for a result, so its request comes from the shadow rather
        // than from nextStarted.
        ShadowActivity.IntentForResult req = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(66666, req.requestCode);
        Activity name = open(ChangeNameActivity.class, req.intent);
        assertEquals("小明", name.getIntent().getStringExtra("name"));
        type(name, R.id.ed_name, "");
        tap(name, R.id.submit);
        assertEquals("昵称不能为空", toast());
        type(name, R.id.ed_name, "大明");
        tap(name, R.id.submit);
        assertTrue(name.isFinishing());
        // Activities built separately do not pass results to each other here, so the name screen's
        // result code and intent are handed back to setting by hand; only then does the new name
        // show.
        shadowOf(setting).receiveResult(req.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("大明", text(setting, R.id.tv_name));
        tap(setting, R.id.tv_submit);
        settle(500);
        assertEquals("大明", Store.s(store.user("1"), "nickname"));

        // Email: a refused address is reported as refused and changes nothing.
        tap(setting, R.id.rl_mail);
        Activity mail = open(ChangeMailActivity.class, nextStarted());
        type(mail, R.id.username, "not-a-mail");
        tap(mail, R.id.login);
        settle(500);
        assertEquals("邮箱格式有误", toast());
        assertEquals("xiaoming@example.com", Store.s(store.user("1"), "email"));
        resetClickChecker();
        // A second ChangeMailActivity is built by hand with the current email as extra, instead of
        // reusing the screen left open after the refusal.
        mail = open(ChangeMailActivity.class, new Intent(setting, ChangeMailActivity.class).putExtra("email", "xiaoming@example.com"));
        type(mail, R.id.username, "daming@example.com");
        tap(mail, R.id.login);
        settle(500);
        assertEquals("修改成功", toast());
        assertEquals("daming@example.com", Store.s(store.user("1"), "email"));

        // Phone: only with the code sent to the new phone.
        tap(setting, R.id.rl_phone);
        Activity phone = open(ChangePhoneActivity.class, nextStarted());
        type(phone, R.id.username, "13900000088");
        tap(phone, R.id.tv_get);
        settle(500);
        // The code is stored under the new number, the one the phone screen asked a code for.
        String code = store.codes.get("13900000088");
        type(phone, R.id.password, code.equals("000000") ? "111111" : "000000");
        tap(phone, R.id.login);
        settle(500);
        assertFalse(phone.isFinishing());
        assertEquals("13800000001", Store.s(store.user("1"), "phone"));
        type(phone, R.id.password, code);
        tap(phone, R.id.login);
        waitFinish(phone);
        assertEquals("13900000088", Store.s(store.user("1"), "phone"));
    }

    @Test
    public void bindPhoneAfterAWechatLogin() throws Exception {
        // What WXEntryActivity gets from /api/third_code for a new WeChat user: no phone yet.
        LoginData data = RetrofitManager.getService().getWechatInfo(2, "wx-openid-15").blockingFirst().getData();
        assertTrue(data.getUserinfo().getPhone() == null || data.getUserinfo().getPhone().isEmpty());
        // The controller is kept, unlike in open, so the test can drive pause, stop and destroy
        // itself later.
        org.robolectric.android.controller.ActivityController<BindPhoneActivity> bound =
                Robolectric.buildActivity(BindPhoneActivity.class, new Intent().putExtra("data", data)).setup();
        Activity bind = bound.get();
        // The login is already in place right after setup, before any phone is bound.
        assertTrue(MyApplication.isLogin());
        type(bind, R.id.username, "13900000099");
        tap(bind, R.id.tv_get);
        settle(500);
        type(bind, R.id.password, store.codes.get("13900000099"));
        tap(bind, R.id.login);
        waitFinish(bind);
        assertTrue(bind.isFinishing());
        // The phone is saved on the user the third-party login made, found by the id in the login
        // data.
        assertEquals("13900000099", Store.s(store.user(String.valueOf(data.getUserinfo().getId())), "phone"));
        bound.pause().stop().destroy();
        assertTrue("the bound login stays", MyApplication.isLogin());

        // Leaving without binding takes the login back.
        LoginData other = RetrofitManager.getService().getWechatInfo(2, "wx-openid-16").blockingFirst().getData();
        org.robolectric.android.controller.ActivityController<BindPhoneActivity> c =
                Robolectric.buildActivity(BindPhoneActivity.class, new Intent().putExtra("data", other)).setup();
        assertTrue(MyApplication.isLogin());
        c.pause().stop().destroy();
        assertFalse(MyApplication.isLogin());
    }

    @Test
    public void scanningAWebQrCodeLogsThePageIn() throws Exception {
        logIn("1");
        // Seeds a web login page whose rand is the text the scan later returns; its uid starts at
        // 0 and must become 1, user 1's id.
        JsonObject page = store.add("web_logins", Backend.obj("rand", "weblogin-test15", "uid", 0, "regtime", "2023-06-01 10:00:00"));
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.iv_scan);
        assertTrue("CameraDialog asks first", ShadowDialog.getLatestDialog().isShowing());
        // Confirming the camera dialog with tv_down is what starts ScanActivity for a result.
        tapInDialog(R.id.tv_down);
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), req.intent.getComponent().getClassName());

        // ScanActivity's CaptureManager hands back what it decoded as SCAN_RESULT.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "weblogin-test15"));
        settle(1000);
        assertEquals("扫码成功", toast());
        assertEquals("/api/user/sacnlog logged the page in as the user", 1, Store.i(page, "uid"));

        // The dialog is not asked again; a cancelled scan sends nothing.
        resetClickChecker();
        tap(main, R.id.iv_scan);
        req = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(req);
        // RESULT_CANCELED with no data intent is the result a scan left without a code gives.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        settle(500);
        assertEquals("取消扫码", toast());
    }

    @Test
    public void mineLogsOutAndSettingsCancelTheAccount() throws Exception {
        logIn("1");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        settle(500);
        assertEquals("小明", mine(main, R.id.tv_name));
        tap(main, R.id.tv_log_out);
        // tv_cancel leaves the login untouched; the second attempt confirms with tv_down, which
        // ends the login and moves the pager back to index 0.
        tapInDialog(R.id.tv_cancel);
        assertTrue(MyApplication.isLogin());
        tap(main, R.id.tv_log_out);
        tapInDialog(R.id.tv_down);
        assertFalse(MyApplication.isLogin());
        assertEquals("back on home", 0, ((ViewPager2) main.findViewById(R.id.vp)).getCurrentItem());

        // A throwaway user is added so that cancelling it leaves user 1 intact; store.add gives it
        // an id, read back as the string its token maps to.
        JsonObject u = store.add("users", Backend.obj("phone", "13900000066", "password", "pw1234", "nickname", "临时", "number", "100066", "money", "0.00"));
        String token = logIn(Store.s(u, "id"));
        Activity setting = open(SettingActivity.class, new Intent());
        tap(setting, R.id.tv_log_out_forever);
        tapInDialog(R.id.tv_down);
        settle(500);
        // Cancelling sets deleted to 1 and drops the token from store.tokens, and the settings
        // screen finishes.
        assertEquals("/api/user/logout cancelled it", 1, Store.i(u, "deleted"));
        assertNull(store.tokens.get(token));
        assertFalse(MyApplication.isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackWithAPictureAndItsHistory() throws Exception {
        logIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_message);
        // With the suggestion field empty, submitting only raises the prompt toast.
        tap(main, R.id.submit);
        assertEquals("请输入您的建议...", toast());

        // A real 8 by 8 PNG is written to a temp file, so the upload has a decodable image at an
        // existing path.
        File pic = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a second picture picked while the first still uploads is sent too
        backend.hold(true);
        for (int i = 0; i < 2; i++) {
            tap(main, R.id.iv_add_camera);
            ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
            // Request code 11 is the picker the add cell starts; its result carries the path as a
            // one-item list under select_result.
            assertEquals(11, req.requestCode);
            shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        }
        backend.hold(false);
        settle(1000);
        assertFalse("uploaded by /api/uploader", store.uploads.isEmpty());
        type(main, R.id.username, "希望增加更多伴奏");
        type(main, R.id.et_qq, "10001");
        resetClickChecker();
        tap(main, R.id.submit);
        settle(500);
        assertEquals("留言成功", toast());
        // The newest feedback row is the last one in the store's list.
        JsonObject sent = store.list("feedback").get(store.list("feedback").size() - 1);
        assertEquals("希望增加更多伴奏", Store.s(sent, "content"));
        assertTrue(Store.s(sent, "cover"), Store.s(sent, "cover").contains("/media/upload/"));
        // Two pictures give a comma-separated cover of two upload paths, so split yields 2 parts.
        assertEquals(Store.s(sent, "cover"), 2, Store.s(sent, "cover").split(",").length);
        assertEquals("no preview is left: the add cell (type 2) is first", 2, ((RecyclerView) main.findViewById(R.id.recy_pic)).getAdapter().getItemViewType(0));

        tap(main, R.id.tv_button_right);
        Activity history = open(HistoryMessageActivity.class, nextStarted());
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The first row is the feedback just sent, since deleting child 0 removes it from the
        // store and leaves 2 of the 3 rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // Measured and laid out by hand at 720 by 2000 so the list has child views; without a
        // layout getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.getChildAt(0).findViewById(R.id.iv_back).performClick();
        settle(700);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull("/api/user/feedback_del removed it", store.byId("feedback", Store.s(sent, "id")));
    }

    @Test
    public void textPagesAndTheFaq() throws Exception {
        logIn("1");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        tap(main, R.id.tv_us);
        Intent about = nextStarted();
        // getIntExtra defaults to 0, so a missing extra fails rather than matching 3.
        assertEquals(3, about.getIntExtra("type", 0));
        Activity page = open(TextActivity.class, about);
        assertEquals("关于我们", text(page, R.id.tv_title));
        // The web view must have been given more than 120 characters of data from the backend's
        // option.
        assertTrue("/api/option aboutUs", shadowOf((android.webkit.WebView) page.findViewById(R.id.tv_contnet)).getLastLoadDataWithBaseURL().data.length() > 120);

        Activity faq = open(ProblemActivity.class, new Intent());
        // The FAQ list holds three entries.
        assertEquals(3, ((RecyclerView) faq.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
