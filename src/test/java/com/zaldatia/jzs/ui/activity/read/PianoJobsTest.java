/*
 * Robolectric tests for the piano keyboard on MainActivity's home tab and the floating piano drawn
 * over other apps, run at a fixed 360 by 720 dp xhdpi screen. Setup starts the backend, resets the
 * login preferences, saves uid "1", and registers PlayService's binder so that a bindService call
 * for that component connects in the test. MainActivity is built and given three seconds to settle
 * before each test. One test sends a raw touch to the keyboard and checks the pressed key; the
 * other toggles the overlay permission and inspects the window manager's views.
 */
package com.zaldatia.jzs.ui.activity.read;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.adesk.pianokeyboardlib.keyboard.PianoKeyBoard;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;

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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.Backend;

/** The home tab's keyboard and the floating piano over other screens, as MainActivity's home tab starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class PianoJobsTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        PreferencesUtil.saveString("uid", "1");
        // The binder comes from a service built here, so binding works without a real running
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                Robolectric.buildService(PlayService.class).create().get().onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * A down and an up at the same point, 100 ms apart, make one tap delivered straight to the
     * view.
     */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeKeyboardOpensMidRangeAndSoundsTheKeyTouched() throws Exception {
        PianoKeyBoard keyboard = main.findViewById(R.id.keyboard);
        assertNotNull(keyboard);
        // An unlaid view has zero size; keys only get bounds once it is laid out at 700 by 200.
        keyboard.layout(0, 0, 700, 200);
        // A one-element array, so the anonymous listener can record the key while the local stays
        // effectively final.
        int[] pressed = {0};
        keyboard.setKeyListener(new PianoKeyBoard.KeyListener() {
            @Override
            public void onKeyPressed(int key) {
                pressed[0] = key;
            }

            @Override
            public void onKeyReleased(int key) {
            }
        });
        // A touch near the left edge, low on the keys.
        touch(keyboard, 25, 190);
        // Even the leftmost key shown must lie strictly between 30 and 60, so the keyboard starts
        // scrolled to the middle octaves.
        assertTrue("a key in the middle octaves, not the lowest", pressed[0] > 30 && pressed[0] < 60);
    }

    @Test
    public void floatingPianoShowsOverTheAppWithThePermissionAndAsksForItWithout() throws Exception {
        // Without the permission, the click must show a dialog instead of the piano.
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.yincha_img).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("without the overlay permission it asks for it", ask != null && ask.isShowing());
        ask.dismiss();

        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.yincha_img).performClick();
        // The overlay is added through the application's window manager, so its shadow lists the
        // added views.
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        View piano = null;
        // The floating piano is recognised by its close button; if several views match, the last
        // one is kept.
        for (View v : views) if (v.findViewById(R.id.xuanfu_cha) != null) piano = v;
        assertNotNull("the floating piano window is added", piano);
        assertNotNull(piano.findViewById(R.id.keyboard));
        piano.findViewById(R.id.xuanfu_cha).performClick();
        views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        // After the close click the same view must no longer be among the window manager's views.
        assertEquals("closed with its ×", false, views.contains(piano));
    }
}
