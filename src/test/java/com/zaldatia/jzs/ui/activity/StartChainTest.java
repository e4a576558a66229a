/*
 * Starts the splash, login and main screens under Robolectric against a local Backend that runs
 * for one test, with its url published under backend.url. Each test stores or blanks the uid
 * first, since that decides where the splash leads. Answers arrive in real time, so settle and
 * settleUntilStarted sleep and move the looper in 50 ms slices. settleUntilStarted stops at the
 * first started activity, so a test waits for the screen the chain leads to, not for a fixed
 * delay.
 */
package com.zaldatia.jzs.ui.activity;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.login.LoginActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.musiclife.CardDetailActivity;
import com.zaldatia.jzs.ui.fragement.main.LiuyanFragement;
import com.zaldatia.jzs.ui.fragement.main.MainFragment;
import com.zaldatia.jzs.ui.fragement.main.MyFragement;
import com.zaldatia.jzs.ui.fragement.main.YiGouFragement;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SpStorage;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The program's start against the replacement backend: the splash leads to login without a stored
 * uid and to the main screen with one, a deep link opens its screen, the password login stores the
 * session, and each of the main screen's four tabs opens with its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartChainTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Each test gets its own server; down stops it and clears the property so no state crosses
        // tests.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // MainActivity binds the play service; the host hands it the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                Robolectric.buildService(PlayService.class).create().get().onBind(new Intent()));
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Lets real time pass for the network while the main looper's clock moves on; returns the next started activity. */
    private Intent settleUntilStarted(long ms) throws InterruptedException {
        // Real sleep lets replies arrive on other threads, while idling runs the countdowns and
        // posted callbacks on the looper.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void splashWithoutUidOpensLogin() throws Exception {
        PreferencesUtil.saveString("uid", "");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Eight seconds cover the countdown with a margin; null would mean the splash never moved
        // on.
        Intent next = settleUntilStarted(8000);
        assertNotNull("the countdown ends", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The skip label keeps its text prefix while the countdown runs.
        assertTrue(((TextView) splash.findViewById(R.id.tv_skip)).getText().toString().startsWith("跳过"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithStoredUidOpensMain() throws Exception {
        PreferencesUtil.saveString("uid", "1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = settleUntilStarted(8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkOpensItsScreenAndClosesTheSplash() throws Exception {
        // The type parameter picks the screen and news_id passes on as an extra. The link is
        // handled during setup, so no settle is needed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jzs://open?type=Journalism&news_id=1"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JournalismDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("news_id"));
        assertTrue(splash.isFinishing());

        // a link without a type, or without a number in detail_type, opens nothing
        for (String bad : new String[]{"jzs://open?news_id=1", "jzs://open?type=VocalMusicDetail&video_id=1"}) {
            splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(bad))).setup().get();
            assertNull(bad, shadowOf(app).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
        // a post without a status still opens
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("jzs://open?type=CardDetail&card_id=1"))).setup();
        assertEquals(CardDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashMovesOnWithoutAStartPageAndOpensNothingOnceLeft() throws Exception {
        PreferencesUtil.saveString("uid", "");
        // back during the countdown: nothing opens afterwards
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits, up to five seconds, for the skip button to appear so that Back lands during the
        // countdown.
        for (int t = 0; t < 5000 && left.get().findViewById(R.id.tv_skip).getVisibility() != View.VISIBLE; t += 50) settle(50);
        left.get().onBackPressed();
        // The full teardown after Back must cancel the countdown; any activity started within five
        // seconds would show it did not.
        left.pause().stop().destroy();
        assertNull(settleUntilStarted(5000));

        // no answer from the server: the countdown still runs and leads to login
        Backend closed = Backend.start(0);
        closed.stop();
        System.setProperty("backend.url", closed.url());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = settleUntilStarted(8000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() throws Exception {
        PreferencesUtil.saveString("uid", "");
        // An empty yinsi value makes the login screen show the consent dialog, and confirming it
        // stores true.
        SpStorage.setStringValue("yinsi", "yinsi", "");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.queding).performClick();
        assertEquals("true", SpStorage.getStringValue("yinsi", "yinsi"));

        ((EditText) login.findViewById(R.id.et_telephone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // Ticks the agreement box, then logs in with the backend's phone number and password.
        login.findViewById(R.id.cb_is_read).performClick();
        login.findViewById(R.id.login_button).performClick();
        Intent next = settleUntilStarted(5000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", PreferencesUtil.getString("uid"));
        // The stored uid and Name come from the backend's login answer.
        assertEquals("小明", PreferencesUtil.getString("Name"));
    }

    /**
     * Takes the current tab to be the first fragment that is not hidden, or null if every fragment
     * is hidden.
     */
    private Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void mainOpensEachOfItsFourTabs() throws Exception {
        PreferencesUtil.saveString("uid", "1");
        // Name is stored up front because the My tab must show it.
        PreferencesUtil.saveString("Name", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        assertTrue(shown(main) instanceof MainFragment);
        RecyclerView recommended = main.findViewById(R.id.tuijiakecheng);
        // A non-empty adapter proves the home feed request answered within three seconds.
        assertTrue("the home feed arrives", recommended.getAdapter().getItemCount() > 0);

        main.findViewById(R.id.ll_yigou).performClick();
        // Each switch settles so the tab's requests can answer; the message tab gets the longest
        // wait.
        settle(500);
        assertTrue(shown(main) instanceof YiGouFragement);
        main.findViewById(R.id.ll_liuyan).performClick();
        settle(1500);
        assertTrue(shown(main) instanceof LiuyanFragement);
        main.findViewById(R.id.ll_My).performClick();
        settle(500);
        assertTrue(shown(main) instanceof MyFragement);
        assertEquals("小明", ((TextView) main.findViewById(R.id.my_name)).getText().toString());
        main.findViewById(R.id.ll_Main).performClick();
        settle(500);
        assertTrue(shown(main) instanceof MainFragment);
    }
}
