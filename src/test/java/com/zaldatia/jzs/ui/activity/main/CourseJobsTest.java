/*
 * Walks the app's course screens through Robolectric taps against a local Backend that each test
 * starts on a fresh port. up() resets the static loginPrefs, points the app at the backend through
 * the backend.url property, grants storage and saves uid "1". Helpers build activities from
 * captured intents and wait for their requests, then read TextViews and RecyclerView adapters.
 * Server-side effects such as likes, collects, comments and orders are checked through
 * backend.store(), and some tests seed paid orders there to change what a screen shows.
 */
package com.zaldatia.jzs.ui.activity.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.lang.reflect.Field;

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
 * The Java program's course jobs against the replacement backend: the vocal course
 * catalogue, a category, a lesson's detail with its four tabs, like, collect, comment and an unpaid
 * purchase; the master class and its teachers; the famous teachers; the latest publications; the
 * video search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Clears the static cached preferences so nothing from a previous test's run is reused.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Detail screens here run with storage granted; aLessonLoadsWhenStorageIsDenied overrides
        // this grant.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private Intent next() {
        // Returns and removes the oldest intent not yet read, or null if nothing was started since
        // the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the nth row of a list, as a finger would. */
    private static void row(Activity a, int list, int n) {
        ((ViewGroup) a.findViewById(list)).getChildAt(n).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out child views, so it can exceed what row() can reach by
     * child index.
     */
    private static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private <T extends Activity> T open(Class<T> c, Intent i, long ms) throws InterruptedException {
        // setup() brings the activity to resumed; the wait lets its network responses arrive
        // before callers read views.
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle(ms);
        return a;
    }

    private VocalMusicDetailActivity openLesson2() throws Exception {
        Activity catalogue = open(VocalMusicClassActivity.class, new Intent(app, VocalMusicClassActivity.class), 2000);
        // Row 1 of the news list must carry video_id "2", so this also checks the catalogue's
        // order.
        row(catalogue, R.id.vocal_music_class_news, 1);
        Intent detail = next();
        assertEquals("2", detail.getStringExtra("video_id"));
        return open(VocalMusicDetailActivity.class, detail, 2500);
    }

    /** The detail as the catalogue's rows open it. */
    private VocalMusicDetailActivity lesson2() throws Exception {
        // Builds the detail directly with video_id "2" and detail_type 1. Each call makes a fresh
        // screen, so it reloads the bought state from the backend.
        Intent i = new Intent(app, VocalMusicDetailActivity.class).putExtra("video_id", "2").putExtra("detail_type", 1);
        return open(VocalMusicDetailActivity.class, i, 2500);
    }

    private View paySheet(AppCompatActivity a) {
        // Returns null's view and throws NullPointerException if the sheet fragment was not added
        // yet; callers wait 300 ms after tapping buy.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment")).getView();
    }

    @Test
    public void catalogueCategoryDetailLikeCollectCommentAndUnpaidBuy() throws Exception {
        Activity catalogue = open(VocalMusicClassActivity.class, new Intent(app, VocalMusicClassActivity.class), 2000);
        assertTrue(rows(catalogue, R.id.vocal_music_recommend) > 0);
        // Row 1 of the category list opens VocalMusicTypeActivity with type "4".
        row(catalogue, R.id.vocal_music_type, 1);
        Intent category = next();
        assertEquals(VocalMusicTypeActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("4", category.getStringExtra("type"));
        Activity type = open(VocalMusicTypeActivity.class, category, 2000);
        assertEquals("语言正音", text(type, R.id.base_activity_title_text));
        assertTrue(rows(type, R.id.vocal_music_list_recycler) > 0);

        VocalMusicDetailActivity d = openLesson2();
        assertEquals("共鸣位置练习", text(d, R.id.vocal_class_video_name));
        assertEquals("王教授", text(d, R.id.vocal_class_teacher_name));
        // The pager holds four tabs; page index 2 carries the teacher tab's title.
        assertEquals(4, ((ViewPager) d.findViewById(R.id.vocal_class_viewpager)).getAdapter().getCount());
        assertEquals("老师介绍", ((ViewPager) d.findViewById(R.id.vocal_class_viewpager)).getAdapter().getPageTitle(2).toString());

        // A like raises the shown count to "1" and records a praise of video 2 by user 1 on the
        // server.
        d.findViewById(R.id.vocal_class_praise_liner).performClick();
        settle(500);
        assertEquals("1", text(d, R.id.vocal_class_praise_tv));
        assertTrue(backend.store().marked("praises", "videos", "2", "1"));
        // Collecting records the video for user 1 and shows the success toast.
        d.findViewById(R.id.base_activity_shou).performClick();
        settle(500);
        assertTrue(backend.store().marked("collects", "videos", "2", "1"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        d.findViewById(R.id.journalismCommentLinear).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        EditText input = comment.findViewById(R.id.edIntput);
        input.requestFocus(); // a user types into it
        input.setText("讲得很好");
        // The test only sets the text; the dialog's confirm button is what sends it.
        comment.findViewById(R.id.btn_pos).performClick();
        settle(800);
        boolean stored = false;
        // Any stored comment with this exact content passes, whatever its position in the list.
        for (JsonObject c : backend.store().list("comments")) stored |= "讲得很好".equals(c.get("content").getAsString());
        assertTrue(stored);

        // buying: a method must be chosen; Alipay's stand-in answers unpaid, so the order stays unpaid
        d.findViewById(R.id.vocal_class_goumai).performClick();
        settle(300);
        View sheet = paySheet(d);
        // The sheet shows lesson 2's price.
        assertEquals("¥19.9", ((TextView) sheet.findViewById(R.id.payment_money)).getText().toString());
        sheet.findViewById(R.id.payment).performClick();
        // Paying with no method chosen only shows a toast; the order check below would catch a
        // premature send.
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.rl_payment_zhifubao).performClick();
        sheet.findViewById(R.id.payment).performClick();
        settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The last order appended is this one: type 6 for a single lesson, gid 2, and paid 0
        // because payment failed.
        JsonObject order = backend.store().list("orders").get(backend.store().list("orders").size() - 1);
        assertEquals(6, order.get("type").getAsInt());
        assertEquals(2, order.get("gid").getAsInt());
        assertEquals(0, order.get("paid").getAsInt());
    }

    @Test
    public void aLessonLoadsWhenStorageIsDenied() throws Exception {
        // Overrides the grant from up(), so the lesson must load its title without storage.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VocalMusicDetailActivity d = lesson2();
        assertEquals("共鸣位置练习", text(d, R.id.vocal_class_video_name));
    }

    @Test
    public void boughtStateGatesTheVideo() throws Exception {
        // unpaid (also after the WeChat stand-in, which reaches no app): the trial notice and the buy button stay
        VocalMusicDetailActivity d = lesson2();
        d.findViewById(R.id.vocal_class_goumai).performClick();
        settle(300);
        View sheet = paySheet(d);
        sheet.findViewById(R.id.rl_payment_weixin).performClick();
        sheet.findViewById(R.id.payment).performClick();
        settle(1000);
        // store().paid takes uid, lesson id and order type; it stays false after the weixin
        // attempt.
        assertFalse(backend.store().paid("1", "2", 6));
        // Reopened so the screen reads the order state again rather than keeping the old views.
        d = lesson2();
        assertEquals("购买", text(d, R.id.vocal_class_goumai));
        assertTrue(d.findViewById(R.id.vocal_class_goumai).isEnabled());
        // view9 stays VISIBLE while the lesson is unpaid and becomes INVISIBLE once it is bought.
        assertEquals(View.VISIBLE, d.findViewById(R.id.view9).getVisibility());

        // a paid order (set by this test) opens it: bought label, no second purchase
        JsonObject paid = new JsonObject();
        // Same shape as a real lesson order: uid 1, type 6, gid 2, and paid 1.
        paid.addProperty("uid", 1);
        paid.addProperty("type", 6);
        paid.addProperty("gid", 2);
        paid.addProperty("paid", 1);
        backend.store().add("orders", paid);
        d = lesson2();
        // Compared with the string resource, so the check follows the app's own label.
        assertEquals(d.getString(R.string.yigoumai), text(d, R.id.vocal_class_goumai));
        assertFalse(d.findViewById(R.id.vocal_class_goumai).isEnabled());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.view9).getVisibility());
    }

    @Test
    public void masterClassTeachersAndATeachersWorks() throws Exception {
        Activity master = open(MasterListActivity.class, new Intent(app, MasterListActivity.class), 2000);
        // The last grid cell opens the full teacher list rather than a teacher.
        int grid = rows(master, R.id.master_teacher);
        row(master, R.id.master_teacher, grid - 1);
        Intent all = next();
        assertEquals(MasterTeacherAllActivity.class.getName(), all.getComponent().getClassName());
        Activity teachers = open(MasterTeacherAllActivity.class, all, 2000);
        // The full list holds at least as many teachers as the grid's other cells.
        assertTrue(rows(teachers, R.id.master_teacher_all_recycler) >= grid - 1);

        // Taps on the same master screen again; next() returns the new intent because the earlier
        // one was already consumed.
        row(master, R.id.master_teacher, 0);
        Intent works = next();
        assertEquals(VocalMusicListActivity.class.getName(), works.getComponent().getClassName());
        Activity list = open(VocalMusicListActivity.class, works, 2000);
        assertEquals("大师作品列表", text(list, R.id.base_activity_title_text));
        assertTrue(rows(list, R.id.vocal_music_list_recycler) > 0);

        row(master, R.id.master_teacher_list, 0);
        Intent detail = next();
        // A row from the teacher's list opens the detail with detail_type 5 and video_id "10".
        assertEquals(5, detail.getIntExtra("detail_type", 0));
        assertEquals("10", detail.getStringExtra("video_id"));

        // the famous singers' list, started by the host: type 2 videos open with detail_type 2
        Activity singers = open(FamousSingerListActivtiy.class, new Intent(app, FamousSingerListActivtiy.class), 2000);
        row(singers, R.id.famous_singer_recycler, 0);
        // The first famous-singer row starts a detail with detail_type 2.
        assertEquals(2, next().getIntExtra("detail_type", 0));
    }

    @Test
    public void famousTeachersListAndProfile() throws Exception {
        Activity list = open(MingShiYouYueActivity.class, new Intent(app, MingShiYouYueActivity.class), 2000);
        assertTrue(rows(list, R.id.mingshi_recycler) > 1);
        // Row 1 opens the teacher whose id is 2.
        row(list, R.id.mingshi_recycler, 1);
        Intent profile = next();
        assertEquals(2, profile.getIntExtra("id", 0));
        Activity p = open(NewMingShiInfoActivity.class, profile, 2000);
        assertEquals("陈老师:男中音歌唱家", text(p, R.id.mingshi_info_name));
        // On a successful load the retry view is GONE.
        assertEquals(View.GONE, p.findViewById(R.id.view_fail).getVisibility());

        // no answer from the server: the retry view shows
        backend.stop();
        // Teacher 3 is requested with the backend stopped, so after 1.5 s the screen shows its
        // retry view.
        Activity q = open(NewMingShiInfoActivity.class, new Intent(app, NewMingShiInfoActivity.class).putExtra("id", 3), 1500);
        assertEquals(View.VISIBLE, q.findViewById(R.id.view_fail).getVisibility());
        // Restarted so that down() has a running backend to stop.
        backend = Backend.start(0);
    }

    @Test
    public void latestPublicationsAndADetail() throws Exception {
        Activity list = open(ZuiXinChuBanActivity.class, new Intent(app, ZuiXinChuBanActivity.class), 2000);
        assertTrue(rows(list, R.id.vocal_music_list_recycler) > 0);
        row(list, R.id.vocal_music_list_recycler, 0);
        Intent info = next();
        assertEquals(ZuiXinChuBanInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity d = open(ZuiXinChuBanInfoActivity.class, info, 2000);
        // Expected values come from the store entry named by the intent's id, so the test follows
        // the seeded data rather than fixed strings.
        JsonObject book = backend.store().byId("publications", info.getStringExtra("id"));
        assertEquals(book.get("name").getAsString(), text(d, R.id.chuban_info_title));
        assertEquals(book.get("author").getAsString(), text(d, R.id.chuban_info_source));
    }

    @Test
    public void videoSearchByHotWordAndTypedKeyword() throws Exception {
        Activity s = open(SearchForActivity.class, new Intent(app, SearchForActivity.class), 1500);
        assertTrue(rows(s, R.id.popular_recommendation) > 0);
        // An empty search box gives a toast and sends no request.
        s.findViewById(R.id.search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) s.findViewById(R.id.search_edittext)).setText("音乐会");
        s.findViewById(R.id.search).performClick();
        settle(1500);
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_neirong_rv).getVisibility());
        assertTrue(rows(s, R.id.search_neirong_rv) > 0);
        // The typed keyword is saved to local history under key "5", so the screen stores it as
        // well as running the search.
        assertTrue(DBHelpUtil.getRecordsLists("5").stream().anyMatch(h -> "音乐会".equals(h.getName())));
        // a concert (typeid 4) opens the concert detail
        row(s, R.id.search_neirong_rv, 0);
        // Row 0 of the results is a concert, which opens OpearDetailActivtiy with the type title
        // set.
        Intent concert = next();
        assertNotNull(concert);
        assertEquals(OpearDetailActivtiy.class.getName(), concert.getComponent().getClassName());
        assertEquals("音乐会", concert.getStringExtra("type_title"));
    }
}
