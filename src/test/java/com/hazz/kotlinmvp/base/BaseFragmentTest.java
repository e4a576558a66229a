/*
 * Page counts initView (only once main_fm is found in its view), lazyLoad and everyLoad, and Host
 * holds two Pages. Each pager test binds the pages with the app's extension function, moves the
 * activity to resumed and drains the main looper, because fragment transactions and pager layout
 * run as posted work. Counts are then checked after each page switch and lifecycle change. The
 * last test checks that jumpLoginBundle starts the login screen with its type in a bundle.
 */
package com.hazz.kotlinmvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.baseview.ExtensionsKt;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * BaseFragment: initView once the layout is there, lazyLoad on the first show, everyLoad on every
 * show, with the pages bound as the app binds them (bindFragment) under ViewPager2 and ViewPager.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        /**
         * views must be exactly 1 in every check, meaning initView runs once per fragment.
         */
        int views, lazy, every;

        @Override
        public int getLayoutId() {
            return R.layout.activity_mains;
        }

        @Override
        public void initView() {
            if (getFragmentView().findViewById(R.id.main_fm) != null) views++;
        }

        @Override
        public void lazyLoad() {
            lazy++;
        }

        @Override
        public void everyLoad() {
            every++;
        }
    }

    public static class Host extends AppCompatActivity {
        final Page first = new Page();
        final Page second = new Page();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; without this, pending fragment transactions
        // leave every count at 0.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertCounts(Page page, int lazy, int every) {
        assertEquals(1, page.views);
        assertEquals(lazy, page.lazy);
        assertEquals(every, page.every);
    }

    @Test
    public void underViewPager2() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create();
        Host host = controller.get();
        ViewPager2 vp = new ViewPager2(host);
        // Fragment pagers need the container to have a view id, so one is generated before
        // binding.
        vp.setId(View.generateViewId());
        host.setContentView(vp);
        List<Fragment> pages = Arrays.asList(host.first, host.second);
        ExtensionsKt.bindFragmentTo(vp, host.getSupportFragmentManager(), host.getLifecycle(), pages);
        controller.start().resume().visible();
        idle();
        // The fragment's mContext is the hosting activity.
        assertSame(host, host.first.mContext);
        assertCounts(host.first, 1, 1);
        // The second page has not been shown yet, so neither of its load hooks has run.
        assertCounts(host.second, 0, 0);

        // Switches pages without animation: the second page gets its first lazyLoad and everyLoad,
        // and returning to the first page raises its every count to 2 while lazy stays at 1.
        vp.setCurrentItem(1, false);
        idle();
        assertCounts(host.second, 1, 1);
        vp.setCurrentItem(0, false);
        idle();
        assertCounts(host.first, 1, 2);

        // A pause and resume counts as a new show for the current page (every becomes 3) but not
        // for the page off screen.
        controller.pause().resume();
        idle();
        assertCounts(host.first, 1, 3);
        assertCounts(host.second, 1, 1);
    }

    @Test
    public void underViewPager() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create();
        Host host = controller.get();
        ViewPager vp = new ViewPager(host);
        vp.setId(View.generateViewId());
        host.setContentView(vp);
        // The same page rules hold when the pages are bound to a classic ViewPager through
        // bindFragment.
        ExtensionsKt.bindFragment(vp, host.getSupportFragmentManager(), Arrays.<Fragment>asList(host.first, host.second));
        controller.start().resume().visible();
        idle();
        assertCounts(host.first, 1, 1);
        assertCounts(host.second, 0, 0);

        vp.setCurrentItem(1, false);
        idle();
        assertCounts(host.second, 1, 1);
        vp.setCurrentItem(0, false);
        idle();
        assertCounts(host.first, 1, 2);
        assertCounts(host.second, 1, 1);
    }

    @Test
    public void loginJumpCarriesItsType() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create();
        Host host = controller.get();
        // commitNow attaches the fragment at once, so it has an activity when jumpLoginBundle is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host.first).commitNow();
        host.first.jumpLoginBundle(2);
        // Robolectric records the started intent; its "bundle" extra must carry type 2.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zaldatia.jzs.view.activity.LoginActivity", intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(2, bundle.getInt("type"));
    }
}
