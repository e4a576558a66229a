/*
 * Runs the start flow as one chained sequence: the launcher, then MainActivity built from the
 * Intent the launcher started, then LoginActivity built from the Intent the home screen started.
 * Each step clicks a view, waits with settle, and reads the next started Intent from
 * TestHost.nextStarted, so the checks depend on this order. A Backend is started for each test,
 * and its URL goes to the app through the backend.url property.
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
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;

import com.zaldatia.jzs.MainActivity;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.view.activity.LauncherActivity;
import com.zaldatia.jzs.view.activity.LoginActivity;
import com.zaldatia.jzs.view.fragment.MineFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Kotlin version's start against the replacement backend: LauncherActivity shows its banner and
 * opens MainActivity after 5 s; MainActivity's MainFragment shows the home feed; tabs 1-4 first send
 * to LoginActivity, and after a password login each of the five tabs opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KotlinStartTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Resetting the click checker at both ends keeps a click from another test from making a
        // tap here count as a double click.
        resetClickChecker();
        // MyApplication caches the login file of the first test's Application; this test's is new.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        resetClickChecker();
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static void tap(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // 700 ms after each click lets the click's posted work run before the next step.
        settle(700);
    }

    @Test
    public void launcherOpensMainAndEachTab() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle(1000);
        // The banner's first child is a ViewPager2, and that pager's first child is its internal
        // RecyclerView. A child count above zero shows that pages were bound.
        assertTrue("banner from /api/getbanner",
                ((androidx.recyclerview.widget.RecyclerView) ((ViewPager2) ((android.view.ViewGroup)
                        launcher.findViewById(R.id.launcher_banner)).getChildAt(0)).getChildAt(0)).getChildCount() > 0);
        // Nothing has started after 1 s, before the timer.
        assertEquals(null, nextStarted());
        // 1000 + 4500 ms makes 5.5 s, past the 5 s delay.
        settle(4500);
        Intent main = nextStarted();
        assertNotNull("MainActivity after 5 s", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Main is built from the launcher's Intent, so it receives whatever that Intent carries.
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle(2000);
        ViewPager2 vp = home.findViewById(R.id.vp);
        assertEquals(0, vp.getCurrentItem());
        assertFalse("home feed from /api/index",
                ((TextView) home.findViewById(R.id.tv_news_content1)).getText().toString().isEmpty());

        // Not logged in: the collect tab sends to LoginActivity and stays on home.
        tap(home, R.id.ll_tab_collect);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The pager stays on page 0 because the switch was refused without a login.
        assertEquals(0, vp.getCurrentItem());

        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        settle(500);
        // tv_change is tapped before the fields are filled, switching the form to password login.
        tap(loginScreen, R.id.tv_change);
        ((TextView) loginScreen.findViewById(R.id.username)).setText("13800000001");
        ((TextView) loginScreen.findViewById(R.id.password)).setText("123456");
        ((CheckBox) loginScreen.findViewById(R.id.checkbox)).setChecked(true);
        tap(loginScreen, R.id.login);
        // Polls up to 60 times at 100 ms, about 6 s, until the login screen finishes after the
        // backend replies.
        for (int i = 0; i < 60 && !loginScreen.isFinishing(); i++) settle(100);
        assertTrue("login through /api/pwdlogin", loginScreen.isFinishing());
        assertTrue(MyApplication.isLogin());
        settle(500);
        assertEquals("a login switches to Mine (event 1)", 4, vp.getCurrentItem());

        // Paired arrays: tapping tabs[i] must select page i and its tab view, and make shows[i]
        // findable in the activity.
        int[] tabs = {R.id.ll_tab_home, R.id.ll_tab_collect, R.id.ll_tab_buy, R.id.ll_tab_message, R.id.ll_tab_mine};
        int[] shows = {R.id.tv_top4_1, R.id.tv_item_1, R.id.mIndicator, R.id.submit, R.id.tv_log_out};
        for (int i = 0; i < tabs.length; i++) {
            tap(home, tabs[i]);
            settle(800);
            assertEquals(i, vp.getCurrentItem());
            assertTrue(home.findViewById(tabs[i]).isSelected());
            assertNotNull(home.findViewById(shows[i]));
        }
        Fragment mine = null;
        // MineFragment is a child of the fragment in main_fm, so it is looked up in that
        // fragment's child manager.
        Fragment shell = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_fm);
        for (Fragment f : shell.getChildFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        assertEquals("Mine shows the user from /api/user/getuserinfo", "小明",
                ((TextView) mine.requireView().findViewById(R.id.tv_name)).getText().toString());
        // No tab tap started an activity once logged in.
        assertEquals(null, nextStarted());
    }
}
