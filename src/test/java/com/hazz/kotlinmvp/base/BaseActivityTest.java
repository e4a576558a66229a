/*
 * Screen records each BaseActivity hook into calls, and Robolectric's setup drives the activity
 * through create, start and resume, so the list shows the order in which BaseActivity calls them.
 * The second test checks that ActivityCollector can finish every activity that was created.
 */
package com.hazz.kotlinmvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.ActivityCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseActivity sets the layout, then runs initView, initData and start in that order. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        /**
         * True only if main_fm from the layout is already found in initView, which proves the
         * content view was set first.
         */
        boolean layoutBeforeInitView;

        @Override
        public int layoutId() {
            calls.add("layoutId");
            return R.layout.activity_mains;
        }

        @Override
        public void initView() {
            layoutBeforeInitView = findViewById(R.id.main_fm) != null;
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void start() {
            calls.add("start");
        }
    }

    @Test
    public void runsItsStepsInOrder() {
        // setup runs create, start and resume; mContext and getMContext must both be the activity
        // itself.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Arrays.asList("layoutId", "initView", "initData", "start"), screen.calls);
        assertTrue(screen.layoutBeforeInitView);
        assertSame(screen, screen.mContext);
        assertSame(screen, screen.getMContext());
    }

    @Test
    public void finishAndCloseAll() {
        Screen one = Robolectric.buildActivity(Screen.class).setup().get();
        Screen two = Robolectric.buildActivity(Screen.class).setup().get();
        // finish(1) finishes only that activity; removeAllActivity then finishes two, so two must
        // have been registered with ActivityCollector when it was created.
        one.finish(1);
        assertTrue(one.isFinishing());
        ActivityCollector.removeAllActivity();
        assertTrue(two.isFinishing());
    }
}
