/*
 * Runs the main screen and its receivers against a local Backend started for each test; the tests
 * edit its store to steer what the app receives. Setup binds a real PlayService through the shadow
 * application, grants storage access and stores a uid and password. Replies arrive over real
 * sockets, so each step sleeps and idles the main looper in 50 ms slices. Started activities and
 * services are read from the shadow's queues in order, so leftover entries are drained before a
 * check that expects a particular one.
 */
package com.zaldatia.jzs.ui.activity;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.jpush.MyReceiver;
import com.zaldatia.jzs.receiver.NoisyAudioStreamReceiver;
import com.zaldatia.jzs.serivce.DownLoadService;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.NewsDetailActivity;
import com.zaldatia.jzs.ui.activity.my.SettingActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/**
 * The main screen's jobs against the replacement backend: the session check on a tab switch, the
 * update check and download, the promotion, the unread-feedback badge, double Back, the logout
 * broadcast; and the push-tap and headphone receivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainJobsTest {
    private Backend backend;
    private Application app;
    private PlayService play;

    @Before
    public void up() throws Exception {
        // The url is published under backend.url, and down clears it and stops the server so later
        // tests inherit neither.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        play = Robolectric.buildService(PlayService.class).create().get();
        // Any bindService call for PlayService gets this instance's binder, so the screens and the
        // test share one player.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), play.onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Makes the screens act as logged in. Tests blank uid to cover the logged-out paths and
        // change the backend's password to make this one outdated.
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("password", "123456");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Returns the first activity started within ms of real and looper time, checking after each 50
     * ms slice, or null if none starts.
     */
    private Intent settleUntilStarted(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2.5 s lets the main screen's startup requests answer.
        settle(2500);
        return main;
    }

    /**
     * Reads the private badge view and then its mNumber field by reflection; the test expects 0
     * once the reply has been read.
     */
    private static int badge(MainActivity main) throws Exception {
        Field f = MainActivity.class.getDeclaredField("badge");
        f.setAccessible(true);
        Field n = f.get(main).getClass().getDeclaredField("mNumber");
        n.setAccessible(true);
        return n.getInt(f.get(main));
    }

    /**
     * Drains the started-activity queue. It names each intent by short class name and extras, or
     * by action and data when it has no component.
     */
    private java.util.List<String> started() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent() != null ? i.getComponent().getShortClassName() + " " + i.getExtras() : i.getAction() + " " + i.getData());
        }
        return out;
    }

    @Test
    public void splashImageOpensItsTarget() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        splash.findViewById(R.id.iv_imageview).performClick();
        java.util.List<String> opened = started();
        // The tap opens the detail for news 1, then the main screen, and finishes the splash.
        assertTrue(opened.toString(), opened.get(0).startsWith(".ui.activity.main.JournalismDetailActivity Bundle[{news_id=1}]"));
        assertTrue(opened.get(1).startsWith(".ui.activity.MainActivity"));
        assertTrue(splash.isFinishing());

        // nobody logged in: the tap leads to login
        PreferencesUtil.saveString("uid", "");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        splash.findViewById(R.id.iv_imageview).performClick();
        assertEquals("[.ui.activity.login.LoginActivity null]", started().toString());

        // a web start page opens its link
        backend.store().single("startpage").addProperty("type", "2");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        splash.findViewById(R.id.iv_imageview).performClick();
        opened = started();
        // Type 2 makes the tap open the page's link with ACTION_VIEW under the backend's address.
        assertTrue(opened.toString(), opened.get(0).startsWith(Intent.ACTION_VIEW + " " + backend.url() + "/media/page/start.html"));
    }

    @Test
    public void sessionCheckOnATabSwitchSendsAnOutdatedSessionOut() throws Exception {
        MainActivity main = main();
        // While the backend's password still matches, nothing is restarted.
        assertNull("a good session stays", shadowOf(app).getNextStartedActivity());

        // The stored 123456 no longer matches, so the check on the next tab switch must fail.
        backend.store().user("1").addProperty("password", "changed1");
        main.findViewById(R.id.ll_yigou).performClick();
        Intent restart = settleUntilStarted(3000);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, a toast gives the reason, and uid is blanked.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesUtil.getString("uid"));

        // the restarted screen, without a user, checks nothing and does not restart again
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The queue was drained just before, so a null below means this launch started nothing.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertNull(settleUntilStarted(2500));
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        main();
        assertNull("same version: no offer", ShadowDialog.getLatestDialog());

        // Raising version_code to 2 on the backend makes the next main screen offer version 1.1.0.
        JsonObject android = backend.store().single("edition").getAsJsonObject("android");
        android.addProperty("version_code", 2);
        android.addProperty("version_name", "1.1.0");
        main();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化播放体验", ((TextView) offer.findViewById(R.id.counttv)).getText().toString());
        offer.findViewById(R.id.queding).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        while (!DownLoadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService(); // past the play service Main starts
        }
        // The file name ends in the offered version_name and .apk.
        assertEquals("guojishengyue1.1.0.apk", download.getStringExtra("pathName"));

        // The service is built from the same intent and started by hand, because Robolectric does
        // not run started services on its own.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        settle(2000);
        // The download lands in the app's external Downloads directory, and a non-empty file
        // proves that bytes arrived.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "guojishengyue1.1.0.apk");
        assertTrue("the package is downloaded", apk.length() > 0);
    }

    @Test
    public void promotionShowsAsABannerOrAPopupAndOpensItsItem() throws Exception {
        MainActivity main = main();
        View banner = main.findViewById(R.id.huodong_rel);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent item = shadowOf(app).getNextStartedActivity();
        assertEquals(JournalismDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1", item.getStringExtra("news_id"));

        // Setting img_type to 1 on the first activity switches the promotion from a banner to a
        // popup dialog.
        backend.store().list("activities").get(0).addProperty("img_type", 1);
        main();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.huodong_img).performClick();
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("news_id"));

        // nobody logged in: no promotion
        PreferencesUtil.saveString("uid", "");
        main = main();
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(main.findViewById(R.id.huodong_rel).isShown());
    }

    @Test
    public void unreadFeedbackBadgeFollowsThePush() throws Exception {
        MainActivity main = main();
        // The backend's feedback starts with one unread reply.
        assertEquals(1, badge(main));

        backend.store().byId("feedback", "1").addProperty("reply_read", 1);
        // With reply_read set on the backend, the push message must lead to a fresh count of 0
        // once the answer arrives.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "你的留言有了回复"));
        settle(1500);
        assertEquals(0, badge(main));
    }

    @Test
    public void doubleBackLeavesAndTheLogoutBroadcastRestarts() throws Exception {
        MainActivity main = main();
        // The first Back only shows a toast; a second one right after finishes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        main = main();
        // Draining makes the next started activity the restart the broadcast causes.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        app.sendBroadcast(new Intent(SettingActivity.Action));
        settle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushTapOpensTheNewsDetail() throws Exception {
        // The extra is JSON whose txt.fid names the news item the detail screen opens.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"txt\":{\"fid\":\"2\"}}");
        new MyReceiver().onReceive(app, tap);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("fid"));

        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        settle(1500);
        // The title comes from the backend's news item 2.
        assertEquals("会员开通提醒", ((TextView) screen.findViewById(R.id.news_remind_title)).getText().toString());

        // a push without its text opens nothing
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unpluggingHeadphonesPausesPlayback() throws Exception {
        String url = "http://127.0.0.1/track.mp3";
        // Registers the same fake track as the player test: 60 s long, prepared after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        play.play(url);
        play.start();
        settle(200);
        assertTrue(play.isPlaying());

        // The receiver answers by starting PlayService with a command intent, which the test hands
        // to onStartCommand itself.
        new NoisyAudioStreamReceiver().onReceive(app, new Intent("android.media.AUDIO_BECOMING_NOISY"));
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(PlayService.class.getName(), command.getComponent().getClassName());
        play.onStartCommand(command, 0, 1);
        assertTrue(play.isPausing());
    }
}
