/*
 * Opens the reading-track list and page, the score page, the accompaniment player and the search
 * screen under Robolectric with an in-process Backend. It checks what each screen shows, which
 * activity each tap starts, and what orders, credits and feedback the Backend records. setUp and
 * tearDown reset two statics by reflection, start or stop the Backend, and set or clear the
 * backend.url property. Tests that need a user call logIn first; each tap is followed by settle,
 * started Intents are taken with next, and the order a buy creates is read back with lastOrder.
 */
package com.zaldatia.jzs.view;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.audio.MusicPlayerService;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.utils.ClickChecker;
import com.zaldatia.jzs.view.activity.BanZouActivity;
import com.zaldatia.jzs.view.activity.CheckOrderActivity;
import com.zaldatia.jzs.view.activity.FanDuListActivity;
import com.zaldatia.jzs.view.activity.GePuActivity;
import com.zaldatia.jzs.view.activity.LoginActivity;
import com.zaldatia.jzs.view.activity.ReadActivity;
import com.zaldatia.jzs.view.activity.SearchActivity;

import java.lang.reflect.Field;
import java.util.List;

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

/**
 * The Kotlin version's reading tracks, score, accompaniment and global search against
 * the replacement backend: the screens started as the home buttons and the search lists start them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KtReadJobsTest {
    private Backend backend;

    /**
     * Sets ClickChecker.lastClick to 0 and MyApplication.loginPrefs to null by reflection; run
     * both before and after each test so that neither static carries over between tests in one
     * JVM.
     */
    private static void resetStatics() throws Exception {
        Field last = ClickChecker.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetStatics();
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** As LoginActivity leaves it after a login of user 1: its token known to the backend. */
    private void logIn() {
        // Always the fixed token t-1 for user 1, registered in the Store and written with commit
        // so that it is in place before the next activity is built.
        backend.store().tokens.put("t-1", "1");
        RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putString("token", "t-1").putBoolean("isLogin", true).commit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so any view in the activity's window can be read.
        return text(a.getWindow().getDecorView(), id);
    }

    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // Pops the next Intent that Robolectric recorded as started; it is null when nothing was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tap(View v) throws InterruptedException {
        v.performClick();
        // Each tap here is followed by settle(1500) before the caller reads anything.
        settle(1500);
    }

    /** The last order the backend holds. */
    private JsonObject lastOrder() {
        // Relies on new orders being appended, so right after a buy this is the order it created;
        // it throws on an empty list.
        List<JsonObject> orders = backend.store().list("orders");
        return orders.get(orders.size() - 1);
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test at once if no dialog is showing, so a tap that should have opened one is
        // caught here.
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    @Test
    public void readingTrackOfALanguageIsPlayedAndBoughtUpToCheckout() throws Exception {
        logIn();
        // 范读二 on the home feed: FanDuListActivity.jump(context, 2)
        Activity list = Robolectric.buildActivity(FanDuListActivity.class, new Intent().putExtra("type", 2)).setup().get();
        settle(1500);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        // An unspecified measure followed by a layout 720 wide makes the row views that getChildAt
        // reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 2000);
        assertEquals("Caro mio ben（范读）", text(rv.getChildAt(0), R.id.tv_title));
        tap(rv.getChildAt(0));
        Intent open = next();
        assertEquals(ReadActivity.class.getName(), open.getComponent().getClassName());

        // The recorded Intent is replayed so that the page is built the way the tap started it.
        Activity read = Robolectric.buildActivity(ReadActivity.class, open).setup().get();
        settle(2000);
        assertEquals("Caro mio ben（范读）", text(read, R.id.tv_name));
        assertEquals(View.VISIBLE, read.findViewById(R.id.rl_bottom).getVisibility());
        tap(read.findViewById(R.id.tv_buy));
        // The buy goes through a confirming dialog; its tv_buy leads to a checkout of type 2.
        tap(dialog().findViewById(R.id.tv_buy));
        Intent checkout = next();
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(2, checkout.getIntExtra("type", 0));
        JsonObject o = lastOrder();
        // The checkout's orderNumber is the new order's id as text; gid 7 is the track opened
        // above, and the new order is unpaid.
        assertEquals(String.valueOf(o.get("id").getAsInt()), checkout.getStringExtra("orderNumber"));
        assertEquals(7, o.get("gid").getAsInt());
        assertEquals(0, o.get("paid").getAsInt());
    }

    @Test
    public void aFavouriteTappedBeforeTheTrackArrivesIsIgnored() throws Exception {
        logIn();
        // hold(true) is in force while the page is built and the heart is tapped, so the tap comes
        // before the track; after hold(false) and settle the track's name must still show.
        backend.hold(true);
        Activity read = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("id", 7)).setup().get();
        tap(read.findViewById(R.id.iv_love));
        backend.hold(false);
        settle(1500);
        assertEquals("Caro mio ben（范读）", text(read, R.id.tv_name));
    }

    @Test
    public void readingListFiltersByNameAndGatesGuestsAndFreeTracks() throws Exception {
        // A guest's tap on a row opens the login screen.
        Activity list = Robolectric.buildActivity(FanDuListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        settle(1500);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 2000);
        tap(rv.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // A name that no track of the language has empties the list.
        ((TextView) list.findViewById(R.id.et_search)).setText("Caro");
        tap(list.findViewById(R.id.tv_tosearch));
        // The list's adapter must be empty after the search tap.
        assertEquals(0, rv.getAdapter().getItemCount());

        // A free track has no buy bar.
        logIn();
        Activity read = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("id", 6)).setup().get();
        settle(2000);
        assertEquals("我爱你中国（范读）", text(read, R.id.tv_name));
        assertEquals(View.GONE, read.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void paidScoreLoadsItsPdfAndBuyOrPackageCreditUnlocksIt() throws Exception {
        logIn();
        Activity score = Robolectric.buildActivity(GePuActivity.class, new Intent().putExtra("id", 2)).setup().get();
        settle(3000);
        // readmusic_search_original_songdetail_gou shows while the score is unpaid; the buy starts
        // a checkout of type 5 for gid 2 and leaves that order unpaid.
        assertEquals(View.VISIBLE, score.findViewById(R.id.readmusic_search_original_songdetail_gou).getVisibility());
        assertEquals("￥5", text(score, R.id.accompanimentPrice));
        tap(score.findViewById(R.id.buy));
        Intent checkout = next();
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(5, checkout.getIntExtra("type", 0));
        assertEquals(2, lastOrder().get("gid").getAsInt());
        assertEquals(0, lastOrder().get("paid").getAsInt());

        // With a package credit the buy button offers it instead; taking it unlocks the score.
        backend.store().user("1").addProperty("gepunum", 1);
        Activity again = Robolectric.buildActivity(GePuActivity.class, new Intent().putExtra("id", 2)).setup().get();
        settle(3000);
        tap(again.findViewById(R.id.buy));
        View taocan = dialog();
        tap(taocan.findViewById(R.id.tv_submit));
        settle(2000);
        // Taking the offer spends the credit (1 to 0) and hides
        // readmusic_search_original_songdetail_gou.
        assertEquals(0, backend.store().user("1").get("gepunum").getAsInt());
        assertEquals(View.GONE, again.findViewById(R.id.readmusic_search_original_songdetail_gou).getVisibility());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accompanimentChangesPitchAndTempoAndBuyEndsAtCheckout() throws Exception {
        logIn();
        // As the phone does, bindService reaches the player service.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created, and its binder from onBind is registered for that Intent, so the
        // activity's bindService receives it.
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicPlayerService.class),
                new ComponentName(app, MusicPlayerService.class), service.onBind(new Intent(app, MusicPlayerService.class)));
        Activity a = Robolectric.buildActivity(BanZouActivity.class, new Intent().putExtra("id", 5)).setup().get();
        settle(3000);
        assertEquals("Caro mio ben（伴奏）", text(a, R.id.tv_title));
        tap(a.findViewById(R.id.iv_diaohao));
        View pitch = dialog();
        // After one tap on iv_jia the pitch label reads 1; the same tap in the tempo dialog gives
        // 1.1.
        tap(pitch.findViewById(R.id.iv_jia));
        assertEquals("音调: 1", text(pitch, R.id.tv_yindiao));
        tap(pitch.findViewById(R.id.tv_close));
        tap(a.findViewById(R.id.iv_beishu));
        View tempo = dialog();
        tap(tempo.findViewById(R.id.iv_jia));
        assertEquals("1.1倍速", text(tempo, R.id.tv_yindiao));
        tap(tempo.findViewById(R.id.tv_close));

        // Its score button searches the track's name: five kinds (no accompaniments), five titles.
        tap(a.findViewById(R.id.iv_gepu));
        Intent search = next();
        assertEquals("Caro mio ben（伴奏）", search.getStringExtra("searchKey"));
        Activity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        settle(1500);
        // The indicator's tab titles sit four getChildAt levels down; their count must equal the
        // pager's page count.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) s.findViewById(R.id.mIndicator)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(5, titles.getChildCount());
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) s.findViewById(R.id.viewpager)).getAdapter().getCount());

        // The player activity stays alive behind the search screen, so its buy still ends at a
        // checkout of type 5 for gid 5.
        tap(a.findViewById(R.id.tv_buy));
        Intent checkout = next();
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(5, checkout.getIntExtra("type", 0));
        assertEquals(5, lastOrder().get("gid").getAsInt());
        assertEquals(0, lastOrder().get("paid").getAsInt());
    }

    @Test
    public void globalSearchCountsSixKindsAndAnEmptyResultTakesAMessage() throws Exception {
        logIn();
        // Opened with an empty key; the key is then typed and submitted through tv_tosearch.
        Activity a = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("searchKey", "")).setup().get();
        settle(1500);
        ((TextView) a.findViewById(R.id.et_search)).setText("Caro");
        tap(a.findViewById(R.id.tv_tosearch));
        settle(1000);
        assertEquals("歌谱搜索结果1条/伴奏1条/范读1条/课程0条/范唱0条/简介0条", text(a, R.id.tv_search_result));

        // The lesson page (4th) finds nothing: it shows the message box, which refuses an empty text.
        ViewGroup pager = a.findViewById(R.id.viewpager);
        View lessons = null;
        // Pages are scanned for a visible ll_no_result; if several show it, the last one is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE) lessons = page;
        }
        assertNotNull(lessons);
        tap(lessons.findViewById(R.id.tv_submit));
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
        // The count is taken before the valid submit, so exactly one new feedback entry is
        // required.
        int before = backend.store().list("feedback").size();
        ((TextView) lessons.findViewById(R.id.et_result)).setText("想找Caro的课程");
        tap(lessons.findViewById(R.id.tv_submit));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, backend.store().list("feedback").size());
    }
}
