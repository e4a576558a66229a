/*
 * Drives the app's order, checkout, top-up, wallet, favourite, purchase and income screens end to
 * end under Robolectric against an in-process Backend. Each test checks both what the screens show
 * and what the Backend's Store holds afterwards. setUp starts a fresh Backend, seeds user 15's
 * order 3 as paid and sets the backend.url property. logIn then writes a token into both the Store
 * and the login SharedPreferences. Screens are opened with open and driven with click, tap and
 * tapInDialog, and each Intent taken from nextStarted is passed to the next open. Lists are read
 * through list and rows, which force a layout so that row views exist.
 */
package com.zaldatia.jzs.view;

import static com.zaldatia.jzs.TestHost.nextStarted;
import static com.zaldatia.jzs.TestHost.resetClickChecker;
import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MainActivity;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.utils.FileUtil;
import com.zaldatia.jzs.view.activity.AllOrderListActivity;
import com.zaldatia.jzs.view.activity.CheckOrderActivity;
import com.zaldatia.jzs.view.activity.CheckSetOrderActivity;
import com.zaldatia.jzs.view.activity.InComeActivity;
import com.zaldatia.jzs.view.activity.RechargeActivity;
import com.zaldatia.jzs.view.activity.ScoreDetailActivity;
import com.zaldatia.jzs.view.activity.WalletDetailActivity;
import com.zaldatia.jzs.view.fragment.AllOrderListFragment;
import com.zaldatia.jzs.view.fragment.BuyListFragment;
import com.zaldatia.jzs.view.fragment.CollectFragment;
import com.zaldatia.jzs.view.fragment.InComeFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Kotlin version's money jobs against the replacement backend: orders by status with
 * cancel, checkout of content, VIP and packages through the pay-way dialog (balance and points are
 * the backend's and refuse when short; WeChat pay stays unpaid), top-up, the wallet and points
 * logs, favourites and purchases, and a teacher's income. User 15 (data.json) has two waiting
 * orders, an accompaniment order the test marks paid, 2.00 balance, 50 points and six favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KtMoneyJobsTest {
    /**
     * A new Backend is started for each test and stopped in tearDown; store is its data, which the
     * tests read and edit directly.
     */
    private Backend backend;
    private Store store;

    @Before
    public void setUp() throws Exception {
        resetClickChecker();
        // Clears MyApplication's static loginPrefs by reflection so that no value set during an
        // earlier test stays in it.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Preference keeps the login file of the first test's Application (a lazy); point it at this one's.
        Field lazy = Preference.class.getDeclaredField("prefs$delegate");
        lazy.setAccessible(true);
        // The delegate sits in a static field, hence get(null); _value is looked up on the
        // holder's runtime class, because that class is the one that declares it.
        Object holder = lazy.get(null);
        Field value = holder.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        // Writing _value replaces the value the lazy already holds with this Application's login
        // file, the same file logIn writes to.
        value.set(holder, RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE));
        backend = Backend.start(0);
        store = backend.store();
        // The test's own purchase: user 15's accompaniment order (3) paid by balance.
        store.byId("orders", "3").addProperty("paid", 1);
        store.byId("orders", "3").addProperty("paymode", "余额");
        // Set only after the Store is seeded, so every request made from here on already sees
        // order 3 paid; tearDown clears the property again.
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        // The click checker is reset on both sides of each test so that nothing left by one test's
        // last tap carries into the next.
        resetClickChecker();
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Every UI action in this class goes through here: performClick runs synchronously, then
     * settle(700) runs before the caller asserts.
     */
    private static void click(View v) throws InterruptedException {
        v.performClick();
        settle(700);
    }

    private static void tap(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Always acts on the latest dialog ShadowDialog recorded, so it must follow the tap that
     * opened the intended dialog.
     */
    private static void tapInDialog(int id) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /** The state LoginActivity.loginSuccess leaves: a token the backend gave to that user. */
    private void logIn(String uid) {
        // A fresh 32-hex-digit token on each call, registered in the Store for uid, so a second
        // logIn in one test (as in the income test) switches user; commit writes synchronously,
        // and uid must be numeric because user_id is stored as an int.
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, uid);
        RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", token).putInt("user_id", Integer.parseInt(uid)).commit();
    }

    /** A view of the Mine tab (home has views of the same ids). */
    private static String mine(Activity main, int id) {
        // Reads from the first MineFragment among the children of the fragment in R.id.main_fm and
        // returns null if there is none; requireView throws if the Mine tab has not built its view
        // yet.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_fm)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof com.zaldatia.jzs.view.fragment.MineFragment) return ((TextView) f.requireView().findViewById(id)).getText().toString();
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume; settle(1200) runs before
        // the activity is returned.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1200);
        return a;
    }

    private static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(a.getSupportFragmentManager().getFragments(), cls, out);
        return out;
    }

    /**
     * Depth-first: each fragment is tested and then its own child fragments, so pages nested
     * inside tab or pager fragments are found too, in visiting order.
     */
    private static <T extends Fragment> void collect(List<Fragment> in, Class<T> cls, List<T> out) {
        for (Fragment f : in) {
            if (cls.isInstance(f)) out.add(cls.cast(f));
            collect(f.getChildFragmentManager().getFragments(), cls, out);
        }
    }

    private static RecyclerView list(Fragment f) {
        // A RecyclerView makes row views only when laid out, so the list is measured exactly 720
        // wide and up to 4000 high and then laid out; without this, getChildAt(0) would be null.
        // Each call lays it out again, so rows added since then appear.
        RecyclerView rv = f.requireView().findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    private static int rows(Fragment f) {
        RecyclerView.Adapter<?> a = list(f).getAdapter();
        // A list that has no adapter yet counts as zero rows.
        return a == null ? 0 : a.getItemCount();
    }

    private JsonObject order(String id) {
        return store.byId("orders", id);
    }

    @Test
    public void ordersByStatusCancelAndPayFromTheList() throws Exception {
        logIn("15");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        settle(500);
        // User 15's two waiting orders show as the Mine tab's unpaid count.
        assertEquals("2", mine(main, R.id.tv_no_pay_order_num));
        tap(main, R.id.ll_order);
        FragmentActivity orders = open(AllOrderListActivity.class, nextStarted());
        AllOrderListFragment waiting = null;
        // Among the order screen's fragments, status 0 is the waiting list; if several match, the
        // last one visited is kept.
        for (AllOrderListFragment f : fragments(orders, AllOrderListFragment.class)) if (f.getStatus() == 0) waiting = f;
        assertNotNull(waiting);
        // Before any tab is chosen only one waiting row shows; the other waiting order appears
        // under the lessons tab below.
        assertEquals("the waiting score order", 1, rows(waiting));

        // Cancel asks first, then /api/user/ordercancel.
        click(list(waiting).getChildAt(0).findViewById(R.id.tv_share));
        tapInDialog(R.id.tv_down);
        settle(500);
        // Order 1 is flagged cancelled in the Store and its row leaves the list.
        assertEquals(1, Store.i(order("1"), "cancelled"));
        assertEquals(0, rows(waiting));

        // The lessons tab: pay opens the checkout of that order (type 4).
        click(waiting.requireView().findViewById(R.id.tv_yinyueketang));
        settle(500);
        assertEquals(1, rows(waiting));
        click(list(waiting).getChildAt(0).findViewById(R.id.tv_topay));
        Intent pay = nextStarted();
        assertEquals(CheckOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("2", pay.getStringExtra("orderNumber"));
    }

    @Test
    public void checkoutPaysByBalanceOnlyWhenItCoversTheOrder() throws Exception {
        logIn("15");
        FragmentActivity orders = open(AllOrderListActivity.class, new Intent());
        AllOrderListFragment waiting = null;
        for (AllOrderListFragment f : fragments(orders, AllOrderListFragment.class)) if (f.getStatus() == 0) waiting = f;
        // tv_download on the waiting score row is what opens its checkout here.
        click(list(waiting).getChildAt(0).findViewById(R.id.tv_download));
        Activity check = open(CheckOrderActivity.class, nextStarted());
        assertEquals("￥5.00", text(check, R.id.tv_pay_num));

        // Submitting before any pay way is chosen is refused with a toast.
        tap(check, R.id.submit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(check, R.id.tv_select_pay);
        // Confirming the dialog without picking a row leaves its first choice, balance, selected.
        tapInDialog(R.id.tv_buy);
        assertEquals("余额支付", text(check, R.id.tv_select_pay));
        tap(check, R.id.submit);
        settle(500);
        assertEquals("2.00 does not cover 5.00", "余额不足，支付失败", ShadowToast.getTextOfLatestToast());
        // The refusal changes nothing: order 1 stays unpaid and the balance stays 2.00.
        assertEquals(0, Store.i(order("1"), "paid"));
        assertEquals("2.00", Store.s(store.user("15"), "money"));

        // WeChat pay: the request goes out, nothing confirms it, the order stays unpaid.
        tap(check, R.id.tv_select_pay);
        tapInDialog(R.id.rl3);
        tapInDialog(R.id.tv_buy);
        assertEquals("微信支付", text(check, R.id.tv_select_pay));
        tap(check, R.id.submit);
        settle(500);
        // Choosing WeChat is recorded as the order's paymode even though the order is never paid.
        assertEquals("微信支付", Store.s(order("1"), "paymode"));
        assertEquals(0, Store.i(order("1"), "paid"));
        assertFalse(check.isFinishing());

        // Raising the balance to 20.00 makes it cover the 5.00 order: paying by balance (rl1)
        // leaves 20.00 - 5.00 = 15.00, marks order 1 paid, and finishes the checkout with
        // RESULT_OK.
        store.user("15").addProperty("money", "20.00");
        tap(check, R.id.tv_select_pay);
        tapInDialog(R.id.rl1);
        tapInDialog(R.id.tv_buy);
        tap(check, R.id.submit);
        settle(500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.i(order("1"), "paid"));
        assertEquals("15.00", Store.s(store.user("15"), "money"));
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void vipAndPackageCheckoutStayUnpaidUntilPaid() throws Exception {
        logIn("15");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        settle(500);
        // The VIP row opens the set-order checkout; the first pay way is refused, and isMembers
        // stays 0.
        tap(main, R.id.rl_vip);
        settle(500);
        Activity vip = open(CheckSetOrderActivity.class, nextStarted());
        assertEquals("升级VIP", text(vip, R.id.tv_content));
        tap(vip, R.id.tv_select_pay);
        tapInDialog(R.id.tv_buy);
        tap(vip, R.id.submit);
        settle(500);
        assertEquals("余额不足，支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.i(store.user("15"), "isMembers"));

        // Reset so that this tap on main, coming after the VIP screen, is treated as a fresh
        // click.
        resetClickChecker();
        tap(main, R.id.rl_package_a1);
        settle(500);
        Activity pkg = open(CheckSetOrderActivity.class, nextStarted());
        assertEquals("歌谱套餐A", text(pkg, R.id.tv_content));
        assertEquals("￥30.00", text(pkg, R.id.tv_pay_num));
        tap(pkg, R.id.tv_select_pay);
        // rl4 chooses points.
        tapInDialog(R.id.rl4);
        tapInDialog(R.id.tv_buy);
        tap(pkg, R.id.submit);
        settle(500);
        assertEquals("50 points do not cover 3000", "积分不足，支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.i(store.user("15"), "gepunum"));

        // With exactly 3000 points the same submit, without choosing the pay way again, succeeds:
        // 3000 - 3000 leaves 0 points, and the package adds ten score credits.
        store.user("15").addProperty("score", 3000);
        tap(pkg, R.id.submit);
        settle(500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("the package's ten scores", 10, Store.i(store.user("15"), "gepunum"));
        assertEquals(0, Store.i(store.user("15"), "score"));
        assertTrue(pkg.isFinishing());
    }

    @Test
    public void topUpMakesAnUnpaidOrderAndTheWalletLogShowsTheLedger() throws Exception {
        logIn("15");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        tap(main, R.id.tv_recharge);
        Activity recharge = open(RechargeActivity.class, nextStarted());
        RecyclerView amounts = recharge.findViewById(R.id.recyclerView);
        // measure(0, 0) is an UNSPECIFIED spec in both directions; the layout that follows gives
        // the rows views, so the first row's second amount can be tapped.
        amounts.measure(0, 0);
        amounts.layout(0, 0, 720, 1000);
        assertEquals("/api/pay_moneylist: four amounts in two rows", 2, amounts.getAdapter().getItemCount());
        click(amounts.getChildAt(0).findViewById(R.id.tv_num2));
        assertEquals("确认支付（30.0元）", text(recharge, R.id.tv_submit));
        tap(recharge, R.id.tv_submit);
        settle(500);
        JsonObject topUp = null;
        // The top-up is the Store order of type 12; if there are several, the last one is kept.
        for (JsonObject o : store.list("orders")) if (Store.i(o, "type") == 12) topUp = o;
        assertNotNull("/api/user/recharge", topUp);
        assertEquals(30.0, Store.d(topUp, "money"), 0.001);
        assertEquals("WeChat never confirms: unpaid, balance as it was", 0, Store.i(topUp, "paid"));
        assertEquals("2.00", Store.s(store.user("15"), "money"));

        // The recharge screen is finished and the click checker reset before the wallet log is
        // reached from main's Mine tab.
        recharge.finish();
        resetClickChecker();
        tap(main, R.id.tv_xiaofeilist);
        Activity wallet = open(WalletDetailActivity.class, nextStarted());
        RecyclerView months = wallet.findViewById(R.id.rv_list);
        assertEquals("June and May of the money ledger", 2, months.getAdapter().getItemCount());
    }

    @Test
    public void favouritesInSixKindsAndPurchasesInFourKinds() throws Exception {
        logIn("15");
        FragmentActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_collect);
        settle(500);
        CollectFragment collect = fragments(main, CollectFragment.class).get(0);
        int[] kinds = {R.id.tv_item_1, R.id.tv_item_2, R.id.tv_item_3, R.id.tv_item_4, R.id.tv_item_5, R.id.tv_item_6};
        // Each of the six kind tabs is tapped in turn, with the checker reset before each tap;
        // after the loop the list shows the sixth tab.
        for (int k : kinds) {
            resetClickChecker();
            click(collect.requireView().findViewById(k));
            settle(500);
            assertEquals("one favourite of each kind", 1, rows(collect));
        }
        // The school concert tab's row shows its people count; un-collect through /api/user/un_collectionlist.
        assertEquals("0人", ((TextView) list(collect).getChildAt(0).findViewById(R.id.tv_view)).getText().toString());
        resetClickChecker();
        click(list(collect).getChildAt(0).findViewById(R.id.tv_collect));
        assertEquals(0, rows(collect));
        // The Store no longer marks performance 1 as collected by user 15.
        assertFalse(store.marked("collects", "performs", "1", "15"));

        tap(main, R.id.ll_tab_buy);
        settle(1000);
        for (Fragment f : fragments(main, Fragment.class)) {
            // Moves the purchases pager to its second page.
            if (f instanceof com.zaldatia.jzs.view.fragment.BuyFragment) ((androidx.viewpager.widget.ViewPager) f.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        }
        settle(1000);
        int bought = 0;
        // Only fragments that already have a view are counted, and their rows are summed across
        // pages.
        for (BuyListFragment f : fragments(main, BuyListFragment.class)) if (f.getView() != null) bought += rows(f);
        assertEquals("only the paid accompaniment", 1, bought);
    }

    @Test
    public void teacherIncomeByPeriodAndThePointsLog() throws Exception {
        logIn("2");
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ll_tab_mine);
        settle(500);
        // As user 2, the Mine tab shows the income row, and tv_score carries ￥16.45.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_income).getVisibility());
        assertEquals("￥16.45", mine(main, R.id.tv_score));
        tap(main, R.id.tv_income);
        FragmentActivity income = open(InComeActivity.class, nextStarted());
        List<String> totals = new ArrayList<>();
        // Income pages without a view yet are skipped; each remaining page's total label is
        // collected, and a page with rows must show its first row as money in.
        for (InComeFragment f : fragments(income, InComeFragment.class)) {
            if (f.getView() == null) continue;
            totals.add(((TextView) f.requireView().findViewById(R.id.tv_total)).getText().toString());
            RecyclerView rv = list(f);
            if (rv.getChildCount() > 0) assertEquals("income is money in", "+ ￥", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_add)).getText().toString());
        }
        // The totals are checked as a set, so page order does not matter; 2.5 and 6.5 must both
        // appear.
        assertTrue(totals.toString(), totals.contains("合计：2.5"));
        assertTrue(totals.toString(), totals.contains("合计：6.5"));

        // A second login in the same test replaces user 2's token with one for user 15; the points
        // log is then opened with a score extra of 50 and must hold one entry.
        logIn("15");
        Activity score = open(ScoreDetailActivity.class, new Intent().putExtra("score", "50"));
        assertEquals("50", text(score, R.id.tv_score));
        assertEquals(1, ((RecyclerView) score.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadedAccompanimentInTheOrdersIsSharedAndDeletedAsTheMusicFile() throws Exception {
        logIn("15");
        // As on a device, the app's external files lie inside external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"));
        Context app = RuntimeEnvironment.getApplication();
        // Attaching with the provider's info, including its meta-data, lets FileProvider read its
        // paths, so the music file can be given a content URI.
        new FileProvider().attachInfo(app, app.getPackageManager().resolveContentProvider("com.zaldatia.jzs", PackageManager.GET_META_DATA));
        // A completed download of the paid accompaniment (order 3, track 5) left its music file.
        File mp3 = new File(FileUtil.getMusicDir(app) + FileUtil.getMusicFileName("Caro mio ben（伴奏）"));
        // The bytes are arbitrary; later the test only checks whether the file exists.
        Files.write(mp3.toPath(), new byte[] {1, 2, 3});
        // WeChat, the share's only target, is installed.
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // Registers that resolve info for ACTION_SEND of audio/mpeg aimed at that package, so a
        // query for the share target finds it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND)
                .setType("audio/mpeg").addCategory(Intent.CATEGORY_DEFAULT).setPackage("com.tencent.mm"), weChat);
        FragmentActivity orders = open(AllOrderListActivity.class, new Intent());
        AllOrderListFragment bought = null;
        // Status 1 is the bought list; tv_banzou switches it to accompaniments, where the paid
        // order 3 shows.
        for (AllOrderListFragment f : fragments(orders, AllOrderListFragment.class)) if (f.getStatus() == 1) bought = f;
        click(bought.requireView().findViewById(R.id.tv_banzou));
        settle(500);
        assertEquals(1, rows(bought));
        View row = list(bought).getChildAt(0);
        // While the music file exists, the row's download button carries the delete label.
        assertEquals("删除", ((TextView) row.findViewById(R.id.tv_download)).getText().toString());

        click(row.findViewById(R.id.tv_share));
        Intent share = nextStarted();
        assertNotNull("the downloaded file is shared, not downloaded again", share);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The same button now deletes: the file is removed and the row's label returns to
        // download.
        click(row.findViewById(R.id.tv_download));
        assertFalse("delete removes the music file", mp3.exists());
        assertEquals("下载", ((TextView) list(bought).getChildAt(0).findViewById(R.id.tv_download)).getText().toString());
    }
}
