/*
 * Drives MainActivity's home tab under Robolectric against a Backend started for each test, whose
 * URL reaches the app through the backend.url system property. Each test builds MainActivity,
 * waits with settle for the feed to load, then reads the lists, grid and views, or taps them and
 * reads the Intent the shadow application recorded. Setup resets a static preferences field and
 * saves a uid and password, so the screen runs as user 1. Teardown clears the property and stops
 * the backend so the next test can start its own.
 */
package com.zaldatia.jzs.ui.fragement.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The Java home tab against the replacement backend: the feed fills every section, the function
 * grid shows the "new" badges the user's switches give, and each entry (banner, grid, "all" links,
 * section items, toolbar, search) starts its screen with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // loginPrefs is static on MyApplication, so it outlives each test's new Application;
        // nulling it by reflection keeps an earlier test's value out of this one.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The property is set before any activity is built, and down clears it again.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Hands the shadow application a real PlayService binder, so a bindService call for
        // PlayService connects instead of staying unbound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                Robolectric.buildService(PlayService.class).create().get().onBind(new Intent()));
        // These saved login values make the screen act as user 1, whose record the badge test
        // edits in the backend store.
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("password", "123456");
    }

    @After
    public void down() {
        // The property is cleared before the backend stops. In the retry test, backend then points
        // at the restarted instance, so that one is the one stopped.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Clears what the screen started before, taps, and returns what the tap started. */
    private Intent tap(View v) throws InterruptedException {
        // The loop body is empty because getNextStartedActivity itself removes the head of the
        // queue. Draining it first means the Intent read after the click is the click's own.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        v.performClick();
        // Gives the click's handlers and posted work 100 ms to run. If the tap started nothing,
        // null comes back, as the retry test expects.
        settle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent item(MainActivity main, int listId, int n) throws InterruptedException {
        RecyclerView list = main.findViewById(listId);
        // Scrolling first gets a view holder bound for position n;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(n);
        settle(100);
        return tap(list.findViewHolderForAdapterPosition(n).itemView);
    }

    private static String cls(Intent i) {
        // Strips everything up to the last dot, so a name like .ui.activity.FooActivity becomes
        // FooActivity and the asserts compare plain class names.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static int count(MainActivity main, int listId) {
        return ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount();
    }

    private static boolean dot(GridView grid, int n) {
        // getChildAt counts only laid-out children, so n must be a cell that is on screen.
        return grid.getChildAt(n).findViewById(R.id.main_function_dot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeFeedFillsEverySectionAndEachEntryOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3000 ms lets the feed request finish and every section adapter fill. The same news count
        // of 3 is checked again after the retry.
        settle(3000);
        assertEquals(View.GONE, main.findViewById(R.id.view_fail).getVisibility());
        assertEquals(3, count(main, R.id.journalism));
        assertTrue(count(main, R.id.tuijiakecheng) > 0 && count(main, R.id.vocal_class) > 0 && count(main, R.id.master_class) > 0
                && count(main, R.id.concert) > 0 && count(main, R.id.mingshi_list) > 0 && count(main, R.id.geju_list) > 0
                && count(main, R.id.saishi_list) > 0 && count(main, R.id.chuban_list) > 0);
        // each performance row ends with the "more" placeholder
        assertTrue(count(main, R.id.perform) > 1 && count(main, R.id.perform2) > 1);

        // banners: a lesson, a concert, a web page
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_banner)).getChildAt(0);
        // Moving to item 1 without animation lays out the pages on both sides of it, so the loop
        // can reach each banner among the pager's children.
        pager.setCurrentItem(1, false);
        settle(100);
        List<String> banners = new ArrayList<>();
        // A banner that opens a web page gives an Intent with no component, so it is recorded as
        // action plus URL. The others are recorded as class name, video_id, type_title and
        // detail_type, with 0 when detail_type is absent. For example, "VocalMusicDetailActivity 1
        // null 1" is video 1 with no title.
        for (int k = 0; k < pager.getChildCount(); k++) {
            Intent i = tap(pager.getChildAt(k));
            banners.add(i.getComponent() == null ? i.getAction() + " " + i.getDataString()
                    : cls(i) + " " + i.getStringExtra("video_id") + " " + i.getStringExtra("type_title") + " " + i.getIntExtra("detail_type", 0));
        }
        // The list itself is the failure message, so a mismatch shows every banner's text.
        assertTrue(banners.toString(), banners.contains("VocalMusicDetailActivity 1 null 1"));
        assertTrue(banners.toString(), banners.contains("OpearDetailActivtiy 8 音乐会 0"));
        assertTrue(banners.toString(), banners.contains(Intent.ACTION_VIEW + " " + backend.url() + "/media/page/banner3.html"));

        // the function grid, in the order of its names
        GridView grid = main.findViewById(R.id.mian_function);
        // Expected targets in cell order; the grid must hold exactly this many cells.
        String[] screens = {"VocalMusicClassActivity", "MingShiYouYueActivity", "ArtsSectionActivity", "ZuiXinChuBanActivity",
                "JournalismActivity", "MatchListActivity", "OperaListActivtiy", "YinYueQuanZiActivity"};
        assertEquals(screens.length, grid.getCount());
        for (int k = 0; k < screens.length; k++) {
            // performItemClick is not routed through tap, so the queue is drained here. No settle
            // follows, so each start must happen within the item click itself.
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            grid.performItemClick(grid.getChildAt(k), k, k);
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[k], cls(i));
            // Cell 6 opens the opera list with type "3", while the concert "all" link below opens
            // the same screen with type "4".
            if (k == 6) assertEquals("3", i.getStringExtra("type"));
        }

        // Each fixed link is tapped in turn. Because tap drains the queue first, no earlier start
        // can be mistaken for the one checked.
        assertEquals("NewsActivity", cls(tap(main.findViewById(R.id.toolbar_left_iv))));
        assertEquals("NewSearchJiLuActivity", cls(tap(main.findViewById(R.id.home_sousuo_lin))));
        assertEquals("VocalMusicClassActivity", cls(tap(main.findViewById(R.id.vocal_class_all))));
        assertEquals("MasterListActivity", cls(tap(main.findViewById(R.id.master_class_all))));
        Intent concerts = tap(main.findViewById(R.id.concert_all));
        assertEquals("OperaListActivtiy 4", cls(concerts) + " " + concerts.getStringExtra("type"));
        assertEquals("JournalismActivity", cls(tap(main.findViewById(R.id.journalism_all))));
        assertEquals("PerformListActivity", cls(tap(main.findViewById(R.id.perform_all))));
        assertEquals("MingShiYouYueActivity", cls(tap(main.findViewById(R.id.mingshi_youjian))));
        assertEquals("OperaListActivtiy", cls(tap(main.findViewById(R.id.geju_youjian))));
        assertEquals("MatchListActivity", cls(tap(main.findViewById(R.id.saishi_youjian))));
        assertEquals("ZuiXinChuBanActivity", cls(tap(main.findViewById(R.id.chuban_youjian))));
        assertEquals("VocalMusicClassActivity", cls(tap(main.findViewById(R.id.kecheng_youjian))));

        // item scrolls each list before tapping, so sections lower on the page can be reached as
        // well.
        Intent course = item(main, R.id.tuijiakecheng, 0);
        assertEquals("VocalMusicDetailActivity", cls(course));
        assertEquals("ColumnListActivity", cls(item(main, R.id.vocal_class, 0)));
        Intent master = item(main, R.id.master_class, 0);
        // getExtras().get returns the value whatever type it was stored as, so an int or a string
        // 5 both print as 5.
        assertEquals("VocalMusicDetailActivity 5", cls(master) + " " + master.getExtras().get("detail_type"));
        assertEquals("OpearDetailActivtiy", cls(item(main, R.id.concert, 0)));
        Intent news = item(main, R.id.journalism, 0);
        assertEquals("JournalismDetailActivity 12", cls(news) + " " + news.getStringExtra("news_id"));
        assertEquals("PerformDetailActivity", cls(item(main, R.id.perform, 0)));
        // The last performance position is the placeholder counted above. It opens the full list
        // rather than a detail screen.
        assertEquals("PerformListActivity", cls(item(main, R.id.perform, count(main, R.id.perform) - 1)));
        assertEquals("NewMingShiInfoActivity", cls(item(main, R.id.mingshi_list, 0)));
        assertEquals("OpearDetailActivtiy", cls(item(main, R.id.geju_list, 0)));
        Intent match = item(main, R.id.saishi_list, 0);
        assertEquals("MatchDetailActivity 1", cls(match) + " " + match.getStringExtra("match_id"));
        Intent pub = item(main, R.id.chuban_list, 0);
        assertEquals("ZuiXinChuBanInfoActivity 1", cls(pub) + " " + pub.getStringExtra("id"));
    }

    @Test
    public void gridBadgesFollowTheSwitchesAndGoOffOnceTheListIsSeen() throws Exception {
        // The store holds user 1's message switches as JSON. Setting news to unread before the
        // screen is built makes the news badge start on.
        JsonObject msg = backend.store().user("1").getAsJsonObject("msg");
        msg.getAsJsonObject("news").addProperty("read", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        GridView grid = main.findViewById(R.id.mian_function);
        // publications, news and competitions are on and unread; operas are switched off
        assertTrue(dot(grid, 3) && dot(grid, 4) && dot(grid, 5));
        // Cell 0 (vocal classes) shows no dot, and cell 6 (operas) stays dark because its switch
        // is off.
        assertTrue(!dot(grid, 6) && !dot(grid, 0));

        // the news list, seen once, tells home (over the bus) to ask again: the news badge goes off
        Robolectric.buildActivity(JournalismActivity.class).setup();
        settle(2000);
        // The backend's record shows read = 1, so the request reached it. The grid from before,
        // still held, then drops only the news dot, while publications keep theirs.
        assertEquals(1, msg.getAsJsonObject("news").get("read").getAsInt());
        assertTrue(!dot(grid, 4) && dot(grid, 3));
    }

    @Test
    public void homeShowsTheFailViewWhenTheFeedCannotBeHadAndRetryBringsItBack() throws Exception {
        // The URL is kept so the backend can be restarted on the same port, which is taken as the
        // text after the last colon.
        String url = backend.url();
        // Stopping before the activity is built makes the first feed request fail.
        backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(2000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_fail).getVisibility());
        // The fail view takes the place of the refresh container, so the two switch visibility
        // together.
        assertEquals(View.GONE, main.findViewById(R.id.main_refresh).getVisibility());

        // For a URL ending in :41234, this restarts on port 41234, the address the app was already
        // given.
        backend = Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        // Retry reloads in place and starts no activity, so tap returns null.
        assertNull(tap(main.findViewById(R.id.retry)));
        settle(2000);
        assertEquals(View.GONE, main.findViewById(R.id.view_fail).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_refresh).getVisibility());
        assertEquals(3, count(main, R.id.journalism));
    }
}
