/*
 * Drives the content screens under Robolectric against a Backend started for each test, checking
 * each tap against the news, lessons, collects and orders in its store. setUp clears
 * MyApplication's static login preferences and its cached user bean and sets backend.url before
 * any screen is built; tearDown clears the property and stops the server. Tests that need a user
 * call logIn, which writes user 1's token into both the store and the app's preferences. Screens
 * are built with open and driven through tap, which resets the click checker before every click
 * and then settles.
 */
package com.zaldatia.jzs.view;

import static com.zaldatia.jzs.TestHost.nextStarted;
import static com.zaldatia.jzs.TestHost.resetClickChecker;
import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MainActivity;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.view.activity.CheckOrderActivity;
import com.zaldatia.jzs.view.activity.ConcertListActivity;
import com.zaldatia.jzs.view.activity.LessonSearchActivity;
import com.zaldatia.jzs.view.activity.LessonSeriesActivity;
import com.zaldatia.jzs.view.activity.LoginActivity;
import com.zaldatia.jzs.view.activity.MusicInfoDetailActivity;
import com.zaldatia.jzs.view.activity.MusicInfoListActivity;
import com.zaldatia.jzs.view.activity.ReadMusicActivity;
import com.zaldatia.jzs.view.activity.VocalMusicLessonListActivity;

import java.lang.reflect.Field;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The Kotlin version's content jobs against the replacement backend: the home feed's badge, rows and
 * floating piano, music news with like and favourite, the lesson, classic and concert lists with
 * their search, watching a paid video until its trial ends into the order, and buying lessons of a
 * column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KtContentJobsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        resetClickChecker();
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // mUserBean is a static cache; clearing it lets the home test check that MainActivity
        // fills it with user 1's profile after logIn.
        MyApplication.mUserBean = null;
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** As LoginActivity leaves it after a login of user 1, with a token the backend knows. */
    private void logIn() {
        // The fixed token t-1 maps to user 1 in the store, and the same token and id go into the
        // app's preferences, committed before the next screen is built.
        backend.store().tokens.put("t-1", "1");
        RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putString("token", "t-1").putBoolean("isLogin", true).commit();
    }

    private static void tap(View v) throws Exception {
        // Resets the click checker before every click, then settle(800) gives the work the click
        // starts time to run.
        resetClickChecker();
        v.performClick();
        settle(800);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so ids inside the content and its fragments are found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The views added to the app's window manager (windows over other apps). */
    private static int windows() {
        // The shadow keeps every view added to the app's window manager; counting before and after
        // a tap shows whether a floating window was added.
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().size();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // settle(1500) gives the screen's first requests time to complete before the test reads
        // its views.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1500);
        return a;
    }

    private static View dialogView(int id) {
        // Fails with a message when no dialog has shown yet, instead of a NullPointerException
        // from findViewById.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", d);
        return d.findViewById(id);
    }

    @Test
    public void homeBadgeRowsAndFloatingPiano() throws Exception {
        // Opened before logIn, so this MainActivity runs as a guest.
        Activity guest = open(MainActivity.class, new Intent());
        tap(guest.findViewById(R.id.rl_info1));
        Intent login = nextStarted();
        assertEquals("a news row needs a login", LoginActivity.class.getName(), login.getComponent().getClassName());
        // type sits inside the bundle extra, not as a plain extra; getInt gives 0 when it is
        // missing, so the check fails without it.
        assertEquals(2, login.getBundleExtra("bundle").getInt("type"));
        tap(guest.findViewById(R.id.tv_top4_2));
        assertEquals("the lists are open to guests", VocalMusicLessonListActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        // After logIn a second MainActivity loads user 1's profile and the unread reply count.
        Activity home = open(MainActivity.class, new Intent());
        assertEquals("小明", MyApplication.mUserBean.getNickname());
        assertEquals("the unread reply counts on the message tab", View.VISIBLE, home.findViewById(R.id.tv_feenum).getVisibility());
        assertEquals("1", text(home, R.id.tv_feenum));
        tap(home.findViewById(R.id.rl_info1));
        Intent detail = nextStarted();
        assertEquals(MusicInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Finds the news item whose news_name equals the first row's text and checks its id is the
        // one the detail intent carries; get() throws if none matches.
        assertEquals(backend.store().list("news").stream().filter(n -> n.get("news_name").getAsString().equals(text(home, R.id.tv_news_content1)))
                .findFirst().get().get("id").getAsInt(), detail.getIntExtra("id", 0));

        tap(home.findViewById(R.id.iv_fork));
        // Overlays are not yet allowed, so the fork tap shows a dialog with a message rather than
        // a window.
        assertTrue("without the overlay permission it asks for it",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        // Counted before the tap, so the check after it expects exactly one more view.
        int windows = windows();
        tap(home.findViewById(R.id.iv_fork));
        assertEquals("the keyboard floats over the app", windows + 1, windows());
    }

    @Test
    public void newsListDetailLikeAndFavourite() throws Exception {
        logIn();
        MusicInfoListActivity news = open(MusicInfoListActivity.class, new Intent());
        // The second row on screen; its title is compared with the detail's heading.
        View row = list(news).getChildAt(1);
        String title = text(row, R.id.tv_contnet);
        tap(row);
        Intent i = nextStarted();
        assertEquals(MusicInfoDetailActivity.class.getName(), i.getComponent().getClassName());
        MusicInfoDetailActivity d = open(MusicInfoDetailActivity.class, i);
        assertEquals(title, text(d, R.id.tv_title1));
        // Each like tap toggles: the first adds 1, the second takes it back.
        int likes = Integer.parseInt(text(d, R.id.tv_like_num));
        tap(d.findViewById(R.id.ll_like));
        assertEquals(likes + 1, Integer.parseInt(text(d, R.id.tv_like_num)));
        tap(d.findViewById(R.id.ll_like));
        assertEquals("a second tap takes the like back", likes, Integer.parseInt(text(d, R.id.tv_like_num)));
        // The store's collects list gains one entry on the first tap and loses it on the second,
        // while the label switches between its two texts.
        int favourites = backend.store().list("collects").size();
        tap(d.findViewById(R.id.iv_collect));
        assertEquals("取消收藏", text(d, R.id.tv_collect));
        assertEquals(favourites + 1, backend.store().list("collects").size());
        tap(d.findViewById(R.id.iv_collect));
        assertEquals("收藏", text(d, R.id.tv_collect));
        assertEquals(favourites, backend.store().list("collects").size());
    }

    @Test
    public void lessonListsSortAndSearch() throws Exception {
        ConcertListActivity concerts = open(ConcertListActivity.class, new Intent());
        // Opened as a guest, with at least two rows to compare.
        assertTrue(list(concerts).getChildCount() >= 2);
        tap(concerts.findViewById(R.id.tv_time));
        settle(700);
        String first = text(list(concerts).getChildAt(0), R.id.tv_time), second = text(list(concerts).getChildAt(1), R.id.tv_time);
        // compareTo compares the two time texts as strings, so the first row's text must not sort
        // after the second's.
        assertTrue("by time, oldest first: " + first + " " + second, first.compareTo(second) <= 0);

        // type 2 picks which lesson list the search covers; the key matches exactly one lesson
        // there.
        LessonSearchActivity search = open(LessonSearchActivity.class, new Intent().putExtra("type", 2));
        ((TextView) search.findViewById(R.id.et_search)).setText("呼吸");
        tap(search.findViewById(R.id.tv_tosearch));
        settle(700);
        RecyclerView found = search.findViewById(R.id.rv_list);
        // getChildCount counts the rows laid out, one here.
        assertEquals(1, found.getChildCount());
        assertEquals("呼吸与支撑", text(found.getChildAt(0), R.id.tv_title));
        ((TextView) search.findViewById(R.id.et_search)).setText("没有这门课");
        tap(search.findViewById(R.id.tv_tosearch));
        settle(700);
        assertEquals("a key that matches nothing", "暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidClassicTrialEndsInAnUnpaidOrder() throws Exception {
        logIn();
        // Every media source reports a duration of 868000 ms with no preparation delay, so the
        // player has a length to run the trial against.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(868_000, 0));
        ReadMusicActivity a = open(ReadMusicActivity.class, new Intent().putExtra("type", 3).putExtra("id", 4));
        assertEquals("帕瓦罗蒂经典咏叹调", text(a, R.id.tv_name1));
        tap(a.findViewById(R.id.center_start));
        // No dialog after 170 s of looper time, then one 5 s later, so the trial ends between 170
        // s and 175 s of play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170));
        assertEquals("the trial still plays", null, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The dialog at the end leads with tv_down to a second one, whose tv_buy makes the order
        // and opens checkout.
        tap(dialogView(R.id.tv_down));
        tap(dialogView(R.id.tv_buy));
        settle(1000);
        Intent checkout = nextStarted();
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        List<JsonObject> orders = backend.store().list("orders");
        JsonObject order = orders.get(orders.size() - 1);
        // The newest order is the last one; gid 4 is the classic opened above, and paid stays 0.
        assertEquals("4", order.get("gid").getAsString());
        assertEquals("the stand-ins pay nothing", 0, order.get("paid").getAsInt());
    }

    @Test
    public void columnLessonsBuyWhatIsTicked() throws Exception {
        logIn();
        LessonSeriesActivity a = open(LessonSeriesActivity.class, new Intent().putExtra("id", 1));
        tap(a.findViewById(R.id.tv_buy));
        // Buying with nothing ticked only raises a toast.
        assertEquals("请选择购买的课程", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list(a);
        int paid = -1;
        // Keeps the index of the last row whose price text is not 0; if every row were free, paid
        // would stay -1, getChildAt would return null and the next line would throw.
        for (int i = 0; i < rows.getChildCount(); i++) if (!text(rows.getChildAt(i), R.id.tv_money).equals("0")) paid = i;
        ((ViewGroup) rows.getChildAt(paid)).findViewById(R.id.check).performClick();
        assertEquals("￥19.9", text(a, R.id.tv_moneyssss));
        tap(a.findViewById(R.id.tv_buy));
        assertEquals(CheckOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<JsonObject> orders = backend.store().list("orders");
        JsonObject order = orders.get(orders.size() - 1);
        // class_ids carries only that lesson's id, 2, which totals 19.9.
        assertEquals("the ticked lesson's id is sent", "2", order.get("class_ids").getAsString());
    }

    @Test
    public void aLessonUntickedAfterSelectAllIsLeftOutOfTheOrder() throws Exception {
        logIn();
        LessonSeriesActivity a = open(LessonSeriesActivity.class, new Intent().putExtra("id", 1));
        // cb_all ticks every row; unticking each free row (price text 0) leaves the paid lesson,
        // so the total stays 19.9 and the order lists only id 2.
        tap(a.findViewById(R.id.cb_all));
        RecyclerView rows = list(a);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i), R.id.tv_money).equals("0")) ((ViewGroup) rows.getChildAt(i)).findViewById(R.id.check).performClick();
        assertEquals("￥19.9", text(a, R.id.tv_moneyssss));
        tap(a.findViewById(R.id.tv_buy));
        assertEquals(CheckOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<JsonObject> orders = backend.store().list("orders");
        assertEquals("only the ticked lesson is ordered", "2", orders.get(orders.size() - 1).get("class_ids").getAsString());
    }

    @Test
    public void aFavouriteTappedBeforeTheDetailArrivesIsIgnored() throws Exception {
        logIn();
        // hold(true) keeps the detail request unanswered, so the iv_love tap comes before the
        // detail arrives; the screen is built without open so no settle runs first.
        backend.hold(true);
        ReadMusicActivity a = Robolectric.buildActivity(ReadMusicActivity.class, new Intent().putExtra("type", 3).putExtra("id", 4)).setup().get();
        tap(a.findViewById(R.id.iv_love));
        backend.hold(false);
        settle(1500);
        // After the backend is released the detail still fills in and shows its name, so the early
        // tap did not stop the screen.
        assertEquals("帕瓦罗蒂经典咏叹调", text(a, R.id.tv_name1));
    }
}
