/*
 * Drives the profile, settings and membership screens through Robolectric against a fresh local
 * Backend for each test, logged in through stored preferences rather than through the login
 * screen. Setup resets MyApplication's static preferences, publishes the backend URL as
 * backend.url, answers binding to PlayService with a real binder, and stores the uid, name,
 * password and phone, with the payment protocol not yet accepted. Tests click through the screens,
 * then check views, toasts, preferences, broadcasts, EventBus events and the backend store (users,
 * orders, codes, member codes). Helpers read texts, press a button on whichever kind of
 * AlertDialog was shown last, and filter stored orders by type.
 */
package com.zaldatia.jzs.ui.activity.my;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.ui.activity.login.LoginActivity;
import com.zaldatia.jzs.ui.activity.login.ModifyActivity;
import com.zaldatia.jzs.ui.activity.login.ModifyGetCodeActivity;
import com.zaldatia.jzs.ui.fragement.main.ShouCangFragement;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SpStorage;
import com.zaldatia.jzs.wxapi.PayResultActivtiy;
import com.zaldatia.jzs.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import backend.Backend;

/**
 * The Java "my" jobs against the replacement backend, logged in as user 1 (小明, phone login):
 * the My tab and its rows, the purchased tab, user info and avatar, changing the bound email with
 * a code, settings (cache, log out, cancel account), and membership (protocol first, unpaid
 * Alipay/WeChat, member codes, the pay result page, the WeChat pay callback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyJobsTest {
    /**
     * Started anew for each test in up and stopped in down.
     */
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Resets the static loginPrefs of MyApplication by reflection, so no preferences object
        // survives from an earlier test.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not connect services by itself on bind, so a bindService call for
        // PlayService is answered with the onBind result of a service built and created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                Robolectric.buildService(PlayService.class).create().get().onBind(new Intent()));
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
        PreferencesUtil.saveString("password", "123456"); // MainActivity checks the session with it
        PreferencesUtil.saveString("phone", "13800000001");
        PreferencesUtil.saveString("0", "1");
        // Each test starts with the payment protocol not accepted, so the first attempt to buy
        // shows the protocol dialog.
        PreferencesUtil.saveBoolean("payProtocol", false);
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Consumes one started intent per call and returns null once none are left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so views inside the activity's fragments are found as well.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Settings shows framework AlertDialogs and other screens show the support one, so the cast is
     * chosen by type; idling the main looper then runs whatever the click posted.
     */
    private static void dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject user(String uid) {
        return backend.store().user(uid);
    }

    /**
     * Keeps the store's order, so index 0 is the oldest order of that type.
     */
    private List<JsonObject> orders(int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : backend.store().list("orders")) if (o.get("type").getAsInt() == type) found.add(o);
        return found;
    }

    @Test
    public void myTabRoutesEachRowAndShowsIncomeOnlyWhenTheBackendSaysSo() throws Exception {
        // Marks track 7 as collected by uid 1 before MainActivity loads, which is the single
        // favourite the purchased tab must list.
        backend.store().toggle("collects", "tracks", "7", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(2000);
        main.findViewById(R.id.ll_My).performClick();
        settle(1500);
        assertEquals("小明", text(main, R.id.my_name));
        assertEquals("ID：", text(main, R.id.my_id).substring(0, 3));
        assertEquals("no income for a plain user", View.GONE, main.findViewById(R.id.ll_my_shouyi).getVisibility());
        // rows and opens are parallel arrays: tapping the i-th row must start the i-th class, and
        // my_tuichu here opens SettingActivity.
        int[] rows = {R.id.my_user_info, R.id.my_shoucang, R.id.my_goumai, R.id.my_dingdan, R.id.my_xiazai, R.id.my_lianxi, R.id.my_banquan, R.id.my_tuichu};
        Class<?>[] opens = {UserInfoActivity.class, CollectionActivity.class, PurchaseActivity.class, OrderActivity.class,
                DownListActivity.class, ContactActivity.class, CopyrightActivity.class, SettingActivity.class};
        // Drops the screens started during start-up, so that each next() after a tap returns only
        // what that tap started.
        while (next() != null) { /* drop what the start opened */ }
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), next().getComponent().getClassName());
        }

        // the purchased tab: downloads, purchases by type, favourites (user 1's one favourite)
        main.findViewById(R.id.ll_yigou).performClick();
        settle(2000);
        ShouCangFragement favourites = null;
        // The favourites fragment sits in the child fragment manager of a top-level fragment, and
        // only added fragments are asked for their children.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof ShouCangFragement) favourites = (ShouCangFragement) c;
            }
        }
        assertNotNull(favourites);
        RecyclerView list = favourites.getView().findViewById(R.id.collection_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // a teacher has income: the row shows
        PreferencesUtil.saveString("uid", "2");
        PreferencesUtil.saveString("password", "abc123");
        MainActivity teacher = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        teacher.findViewById(R.id.ll_My).performClick();
        settle(1500);
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.ll_my_shouyi).getVisibility());
        while (next() != null) { /* drop */ }
        teacher.findViewById(R.id.my_shouyi).performClick();
        assertEquals(MyIncomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void twoFavouritesDeletedQuicklyLeaveTheThirdShown() throws Exception {
        // Three favourites, so after two deletions the third must be the only row left.
        for (String id : new String[]{"7", "8", "9"}) backend.store().toggle("collects", "tracks", id, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(2000);
        main.findViewById(R.id.ll_yigou).performClick();
        settle(2000);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof ShouCangFragement) list = c.getView().findViewById(R.id.collection_list);
            }
        }
        String third = text(list.getChildAt(2), R.id.collection_item_name);
        list.getChildAt(0).findViewById(R.id.collection_item_delete).performClick();
        Thread.sleep(1000); // the first reply is in, not yet handled, when the second row is tapped
        list.getChildAt(1).findViewById(R.id.collection_item_delete).performClick();
        settle(1500);
        // Both deletions must remove the rows that were tapped, so the one row left carries the
        // name read from the third row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(third, text(list.getChildAt(0), R.id.collection_item_name));
    }

    @Test
    public void editUserInfoAndAvatar() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle(1500);
        assertEquals("小明", text(info, R.id.my_nickname));
        assertEquals("王小明", text(info, R.id.my_realname));
        assertEquals("xiaoming@example.com", text(info, R.id.my_email));

        // avatar: the gallery pick is uploaded, stored as head and sent to the server
        info.findViewById(R.id.rlFace).performClick();
        // The face row opens a PopupWindow, and choosing picture closes it and starts a request
        // for a result.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        assertFalse(pop.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the gallery is asked for a picture", pick);
        File face = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The written PNG is returned as RESULT_OK; after the upload, head holds an upload path
        // and the backend's face for uid 1 is the same string.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        settle(2000);
        String head = PreferencesUtil.getString("head");
        assertTrue(head, head.contains("/media/upload/"));
        assertEquals(head, user("1").get("face").getAsString());

        // a cancelled pick changes nothing
        info.findViewById(R.id.rlFace).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        pick = shadowOf(info).getNextStartedActivityForResult();
        // RESULT_CANCELED without data must leave head unchanged.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        settle(500);
        assertEquals(head, PreferencesUtil.getString("head"));

        // phone login: the phone can't be changed here
        info.findViewById(R.id.rl_shouji).performClick();
        assertEquals("不能修改绑定的手机号", toast());

        // save: the server keeps the new values, the name is cached, the screen closes
        ((TextView) info.findViewById(R.id.my_nickname)).setText("小明明");
        ((TextView) info.findViewById(R.id.my_realname)).setText("王明");
        // moretext is the save action; the backend record, the cached Name and the finishing
        // screen are all checked after it.
        info.findViewById(R.id.base_activity_moretext).performClick();
        settle(1500);
        assertEquals("小明明", user("1").get("nickname").getAsString());
        assertEquals("王明", user("1").get("realname").getAsString());
        assertEquals("小明明", PreferencesUtil.getString("Name"));
        assertTrue(info.isFinishing());

        // user 15 has no real name or area: the fields show empty and the profile saves
        PreferencesUtil.saveString("uid", "15");
        UserInfoActivity plain = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle(1500);
        assertEquals("", text(plain, R.id.my_realname));
        plain.findViewById(R.id.base_activity_moretext).performClick();
        settle(1500);
        assertEquals("小红", PreferencesUtil.getString("Name"));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void changeTheBoundEmailWithACode() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle(1500);
        // Drains the intents from start-up so that the email row's navigation is the next one.
        while (next() != null) { /* drop */ }
        info.findViewById(R.id.rl_email).performClick();
        Intent toModify = next();
        assertEquals(ModifyActivity.class.getName(), toModify.getComponent().getClassName());
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, toModify).setup().get();
        // With the field empty, the code button only shows a toast and starts no screen.
        modify.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        assertEquals("邮箱不能为空", toast());
        assertNull("nothing sent for an empty field", next());

        ((TextView) modify.findViewById(R.id.et_telephone_regedit)).setText("ming@example.com");
        modify.findViewById(R.id.regedit_get_verifying_code_btn).performClick();
        settle(1500);
        Intent toCode = next();
        assertEquals(ModifyGetCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("2", toCode.getStringExtra("RegisterTag"));
        // codes maps the address to the code the backend issued, read straight from the store.
        String code = backend.store().codes.get("ming@example.com");
        assertNotNull("a code was sent to the new address", code);

        ModifyGetCodeActivity step2 = Robolectric.buildActivity(ModifyGetCodeActivity.class, toCode).setup().get();
        assertEquals("ming@example.com", text(step2, R.id.has_been_sent));
        step2.findViewById(R.id.regedit_button).performClick();
        assertEquals("请输入验证码", toast());
        ((TextView) step2.findViewById(R.id.verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        step2.findViewById(R.id.regedit_button).performClick();
        settle(1500);
        assertEquals("a wrong code is refused", "xiaoming@example.com", user("1").get("email").getAsString());
        assertFalse(step2.isFinishing());

        ((TextView) step2.findViewById(R.id.verification_code)).setText(code);
        step2.findViewById(R.id.regedit_button).performClick();
        settle(1500);
        assertEquals("ming@example.com", user("1").get("email").getAsString());
        assertTrue(step2.isFinishing());
        // A further settle lets the event posted after the change reach the info screen, which is
        // still open.
        settle(1500);
        assertEquals("the profile reloads on the event", "ming@example.com", text(info, R.id.my_email));
    }

    @Test
    public void settingsClearCacheLogOutAndCancelAccount() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Before clearing, the cache row's text includes a part in parentheses; after clearing it
        // has none.
        assertTrue(text(setting, R.id.pingchu_huancun).contains("("));
        // A file in the cache directory must be gone once the clear is confirmed.
        File cached = new File(app.getCacheDir(), "junk.txt");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.pingchu_huancun).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertFalse(text(setting, R.id.pingchu_huancun).contains("("));
        // aCache must still store and return entries after the clear.
        MyApplication.getaCache().put("k", "{}", 60);
        assertNotNull("caching goes on after the clear", MyApplication.getaCache().getAsJSONObject("k"));

        // log out: cancel keeps the session; confirm asks the server, clears it and tells MainActivity
        setting.findViewById(R.id.my_tuichu).performClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        settle(500);
        assertEquals("1", PreferencesUtil.getString("uid"));
        setting.findViewById(R.id.my_tuichu).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        settle(1500);
        assertEquals("", PreferencesUtil.getString("uid"));
        assertEquals("", PreferencesUtil.getString("Name"));
        assertTrue(setting.isFinishing());
        boolean told = false;
        // told is set when any broadcast the app sent carries SettingActivity.Action.
        for (Intent b : shadowOf(app).getBroadcastIntents()) told |= SettingActivity.Action.equals(b.getAction());
        assertTrue(told);

        // cancel the account: the phone goes on the local list and login refuses it afterwards
        PreferencesUtil.saveString("uid", "1");
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        again.findViewById(R.id.my_zhuxiao).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", PreferencesUtil.getString("uid"));
        // The cancelled phone number is kept under user/phones in SpStorage.
        assertTrue(SpStorage.getStringValue("user", "phones").contains("13800000001"));
        assertTrue(again.isFinishing());

        SpStorage.setStringValue("yinsi", "yinsi", "true");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_telephone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        // The agreement box is ticked so that the login attempt is sent; even with the right
        // password the cancelled phone is refused and no uid is stored.
        login.findViewById(R.id.cb_is_read).performClick();
        login.findViewById(R.id.login_button).performClick();
        settle(1000);
        assertEquals("未查到该用户或已注销", toast());
        assertEquals("", PreferencesUtil.getString("uid"));
    }

    /**
     * Builds a new purchase screen and settles for 2000 ms so its member pages can load before
     * they are read.
     */
    private PurchaseActivity purchase() throws InterruptedException {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        settle(2000);
        return purchase;
    }

    /** The view of the Nth member page (0 歌谱, 1 范读, 2 伴奏), selected as its tab does. */
    private static View page(PurchaseActivity purchase, int n) throws InterruptedException {
        ((android.support.v4.view.ViewPager) purchase.findViewById(R.id.memberViewpager)).setCurrentItem(n);
        // A page's fragment is matched by its type argument, which is the page index plus one, so
        // page 2 looks for type 3; null is returned when no fragment has that type.
        settle(300);
        for (Fragment f : purchase.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == n + 1) return f.getView();
        }
        return null;
    }

    @Test
    public void buyMembershipProtocolFirstAndPaymentsStayUnpaid() throws Exception {
        PurchaseActivity purchase = purchase();
        View songs = page(purchase, 0);
        // The first page shows its two plan prices and the button that offers to open.
        assertEquals("98", text(songs, R.id.memberPrice));
        assertEquals("198", text(songs, R.id.memberPriceB));
        assertEquals(purchase.getString(R.string.my_open), text(songs, R.id.memberBtn));

        // the payment protocol comes first: declining shows no payment
        songs.findViewById(R.id.memberBtn).performClick();
        Dialog protocol = ShadowDialog.getLatestDialog();
        // btn_neg declines: the flag stays false and no payment popup appears.
        protocol.findViewById(R.id.btn_neg).performClick();
        assertFalse(PreferencesUtil.getBoolean("payProtocol"));
        assertNull(shadowOf(app).getLatestPopupWindow());
        songs.findViewById(R.id.memberBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(PreferencesUtil.getBoolean("payProtocol"));
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        // Paying with no method chosen is refused with a toast.
        pay.getContentView().findViewById(R.id.payment).performClick();
        assertEquals("请选择一种支付方式", toast());

        // Alipay: an unpaid order for plan 1 at the server's price; the stand-in answers unpaid
        pay.getContentView().findViewById(R.id.rl_payment_zhifubao).performClick();
        pay.getContentView().findViewById(R.id.payment).performClick();
        settle(2500);
        // Orders are filtered by type 7; the first one created here is for member_type "1" and is
        // unpaid.
        assertEquals(1, orders(7).size());
        assertEquals("1", orders(7).get(0).get("member_type").getAsString());
        assertEquals(0, orders(7).get(0).get("paid").getAsInt());
        Intent result = next();
        assertEquals(PayResultActivtiy.class.getName(), result.getComponent().getClassName());
        // The result string from the reply is passed to the result page, which shows failure and
        // hides the order number row.
        assertEquals("9001", result.getStringExtra("result"));
        PayResultActivtiy page = Robolectric.buildActivity(PayResultActivtiy.class, result).setup().get();
        assertEquals("支付失败", text(page, R.id.payResult));
        assertEquals(View.GONE, page.findViewById(R.id.rlOrderNumber).getVisibility());

        // WeChat on the 伴奏 page, plan B: the protocol was accepted, so the payment shows at once
        View accompany = page(purchase, 2);
        accompany.findViewById(R.id.memberBtnB).performClick();
        pay = shadowOf(app).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.rl_payment_weixin).performClick();
        pay.getContentView().findViewById(R.id.payment).performClick();
        settle(1500);
        assertEquals(2, orders(7).size());
        assertEquals("5", orders(7).get(1).get("member_type").getAsString());
        assertTrue(PreferencesUtil.getBoolean("result"));

        // nothing was paid: no membership, the page still offers to open
        assertEquals(0, user("1").getAsJsonArray("members").size());
        View reloaded = page(purchase(), 0);
        assertEquals(purchase.getString(R.string.my_open), text(reloaded, R.id.memberBtn));
    }

    @Test
    public void redeemAMemberCode() throws Exception {
        PurchaseActivity purchase = purchase();
        View reading = page(purchase, 1);
        // An empty code is refused before any request is made, and an unknown code is refused by
        // the server; neither grants membership.
        reading.findViewById(R.id.btn_commit).performClick();
        assertEquals("会员串码不能为空!", toast());
        ((TextView) reading.findViewById(R.id.et_chuanma)).setText("NOPE-0000");
        reading.findViewById(R.id.btn_commit).performClick();
        settle(1000);
        assertEquals("会员串码无效", toast());
        assertEquals(0, user("1").getAsJsonArray("members").size());

        // Adds a new unused code for member_type 3 to the store; redeeming it must empty the field
        // and record type 3 for uid 1.
        JsonObject code = new JsonObject();
        code.addProperty("code", "READ-2024");
        code.addProperty("member_type", 3);
        code.addProperty("used_by", 0);
        backend.store().add("member_codes", code);
        ((TextView) reading.findViewById(R.id.et_chuanma)).setText("READ-2024");
        reading.findViewById(R.id.btn_commit).performClick();
        settle(1000);
        assertEquals("", text(reading, R.id.et_chuanma));
        assertTrue(backend.store().member("1", 3));
        // The positive button of the dialog shown after redemption closes the purchase screen.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(purchase.isFinishing());

        // the page now shows the held plan with its end date and a renewal button; a code is good once
        PurchaseActivity held = purchase();
        View page = page(held, 1);
        // A plan that is held turns the button into renewal, and the code redeemed above is now
        // refused as used.
        assertEquals(held.getString(R.string.memberRenewalFee), text(page, R.id.memberBtn));
        ((TextView) page.findViewById(R.id.et_chuanma)).setText("READ-2024");
        page.findViewById(R.id.btn_commit).performClick();
        settle(1000);
        assertEquals("该串码已被使用", toast());
    }

    /** Collects the events the WeChat pay callback posts. */
    public static class Heard {
        final List<Integer> flags = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            flags.add(e.getFlag());
        }
    }

    @Test
    public void payResultPageAndTheWeChatPayCallback() throws Exception {
        // a paid membership (set up by the test: the stand-ins never pay) shows its order
        JsonObject order = new JsonObject();
        order.addProperty("uid", 1);
        order.addProperty("order_number", "NO20240101000001");
        order.addProperty("type", 7);
        order.addProperty("name", "范读会员");
        order.addProperty("money", 68);
        order.addProperty("paid", 1);
        order.addProperty("member_type", "3");
        backend.store().add("orders", order);
        JsonObject held = new JsonObject();
        held.addProperty("member_type", 3);
        held.addProperty("member_time", "2024-01-01 10:00:00");
        held.addProperty("member_out_time", "2025-01-01 10:00:00");
        user("1").getAsJsonArray("members").add(held);
        // With this result string the page takes the success branch and shows the order number and
        // the membership's end time.
        Intent ok = new Intent(app, PayResultActivtiy.class).putExtra("result", "9000");
        PayResultActivtiy page = Robolectric.buildActivity(PayResultActivtiy.class, ok).setup().get();
        settle(1500);
        assertEquals("支付成功", text(page, R.id.payResult));
        assertEquals("NO20240101000001", text(page, R.id.orderNumber));
        assertEquals("至2025-01-01 10:00:00", text(page, R.id.orderOutTime));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlOrderNumber).getVisibility());
        // callMember starts PurchaseActivity and closes the result page.
        page.findViewById(R.id.callMember).performClick();
        assertEquals(PurchaseActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // WeChat's pay callback: success is heard by the Java screens (MessageEvent 3); a cancel is not
        Heard heard = new Heard();
        // Unregistered in finally, so a failed assertion does not leave the collector on the
        // shared default bus for later tests.
        EventBus.getDefault().register(heard);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp cancel = new PayResp();
            cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            // onResp is called directly with a built response; a cancel closes the screen and
            // posts no event.
            entry.onResp(cancel);
            assertTrue(entry.isFinishing());
            assertTrue(heard.flags.isEmpty());
            WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp success = new PayResp();
            success.errCode = BaseResp.ErrCode.ERR_OK;
            // A success also closes the screen and posts a single event with flag 3.
            paid.onResp(success);
            assertTrue(paid.isFinishing());
            assertEquals(List.of(3), heard.flags);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }
}
