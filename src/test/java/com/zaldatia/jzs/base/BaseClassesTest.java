/*
 * Drives two BaseActivity subclasses and two fragment subclasses under Robolectric, and each
 * override appends its name to a calls list so a test can compare the whole trace as one string.
 * ScreenA uses the setOnCreate/setLayoutId hooks and subscribes to MessageEvent. ScreenB uses the
 * getLayoutId/initViews hooks. The tests check call order, the title bar views, EventBus
 * registration over the activity's life, the answers to runtime permission requests, and fragment
 * hooks.
 */
package com.zaldatia.jzs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The hook order and title bar of BaseActivity's two hook sets, its permissions and events, and the fragments' hooks. */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /**
     * Records each hook of the first set. The boolean suffixes capture state at call time, so the
     * expected trace also proves what was ready when each hook ran.
     */
    public static class ScreenA extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        int event;

        @Override protected void setOnCreate(Bundle state) { calls.add("setOnCreate"); }
        /**
         * Logs whether titleText was already set, so the expected trace shows that the title is
         * known before the layout id is asked for.
         */
        @Override protected int setLayoutId() { calls.add("setLayoutId:" + (titleText != null)); return android.R.layout.simple_list_item_1; }
        /**
         * Calls super first, then init() on mImmersionBar, so super must leave it non-null or
         * setup fails.
         */
        @Override protected void initImmersionBar() { super.initImmersionBar(); calls.add("initImmersionBar"); mImmersionBar.init(); }
        /**
         * text1 exists only once simple_list_item_1 is inflated, so a true here proves the layout
         * is in place before views are looked up.
         */
        @Override protected void initFindViewById() { calls.add("initFindViewById:" + (findViewById(android.R.id.text1) != null)); }
        @Override protected void setListener() { super.setListener(); calls.add("setListener"); }
        @Override protected void initDate() { calls.add("initDate"); }
        @Override public String setTitleText() { return "标题"; }
        @Override public boolean showMore() { return true; }
        @Override protected void moretextListener() { calls.add("moretext"); }
        @Override @Subscribe public void onMessageEvent(MessageEvent e) { event = e.getFlag(); }
    }

    /**
     * Uses only the second hook set. getTitleText logs itself, so its place in the trace shows it
     * runs before initStatusBar.
     */
    public static class ScreenB extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public String getTitleText() { calls.add("getTitleText"); return "绑定"; }
        @Override public boolean hasRightButton() { return true; }
        @Override protected void initStatusBar() { super.initStatusBar(); calls.add("initStatusBar"); }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void bindListeners() { calls.add("bindListeners"); }
        @Override protected void initData() { calls.add("initData"); }
        /**
         * Flips the selection, so one click on collectView must leave it selected.
         */
        @Override protected void toggleCollect() { collectView.setSelected(!collectView.isSelected()); }
    }

    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override protected int setLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initFindViewById(View view) { calls.add("initFindViewById"); }
        @Override protected void initImmersionBar() { super.initImmersionBar(); calls.add("initImmersionBar"); }
        @Override protected void setListener() { calls.add("setListener"); }
        @Override protected void initDate() { calls.add("initDate"); }
    }

    public static class PagerPage extends BasePagerFragment {
        String read;

        @Override protected int setLayoutId() { return android.R.layout.simple_list_item_1; }
        /**
         * Reads argument v every time initView runs, so the value shows whether Refresh ran
         * initView again.
         */
        @Override protected void initView(View view) { read = getArguments().getString("v"); }
    }

    @Test
    public void firstHookSetRunsInOrderUnderATitleBar() {
        ActivityController<ScreenA> controller = Robolectric.buildActivity(ScreenA.class).setup();
        ScreenA a = controller.get();
        assertEquals("[setOnCreate, setLayoutId:true, initImmersionBar, initFindViewById:true, setListener, initDate]", a.calls.toString());
        assertEquals("标题", ((TextView) a.findViewById(R.id.base_activity_title_text)).getText().toString());
        // showMore returning true makes the text item visible and keeps the icon item more gone.
        assertEquals(View.VISIBLE, a.moreText.getVisibility());
        assertEquals(View.GONE, a.more.getVisibility());
        a.moreText.performClick();
        assertEquals("moretext", a.calls.get(a.calls.size() - 1));

        // Reaches ScreenA only while it is registered. destroy must unregister it, as the last
        // check shows.
        EventBus.getDefault().post(new MessageEvent(3));
        assertEquals(3, a.event);

        a.back.performClick();
        assertTrue(a.isFinishing());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void secondHookSetRunsInOrder() {
        ScreenB b = Robolectric.buildActivity(ScreenB.class).setup().get();
        // No logging hook runs before getTitleText here. initStatusBar calls super, which must
        // create immersionBar.
        assertEquals("[getTitleText, initStatusBar, initViews, bindListeners, initData]", b.calls.toString());
        assertNotNull(b.immersionBar);
        assertEquals(View.VISIBLE, b.collectView.getVisibility());
        b.collectView.performClick();
        assertTrue(b.collectView.isSelected());
    }

    @Test
    public void permissionsAnswerTheListener() {
        ScreenA a = Robolectric.buildActivity(ScreenA.class).setup().get();
        final List<String> answers = new ArrayList<>();
        BaseActivity.PermissionListener listener = new BaseActivity.PermissionListener() {
            @Override public void onGranted() { answers.add("granted"); }
            @Override public void onDenied(List<String> denied) { answers.add("denied" + denied); }
        };
        String[] wanted = {Manifest.permission.CAMERA};
        a.requestRuntimePermission(wanted, listener);
        assertTrue(answers.isEmpty());
        // The request code comes from the shadow's record of the last request. A grant result of
        // -1 is PERMISSION_DENIED, so the listener gets onDenied with the one permission.
        a.onRequestPermissionsResult(Shadows.shadowOf(a).getLastRequestedPermission().requestCode, wanted, new int[]{-1});
        assertEquals("[denied[android.permission.CAMERA]]", answers.toString());
        // Once the shadow holds the grant, a new request answers onGranted at once, with no result
        // callback, as the second entry shows.
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.requestRuntimePermission(wanted, listener);
        assertEquals("granted", answers.get(1));
    }

    @Test
    public void fragmentsRunTheirHooksAndPagerRefreshRereadsArguments() {
        ScreenA a = Robolectric.buildActivity(ScreenA.class).setup().get();
        Page page = new Page();
        PagerPage pagerPage = new PagerPage();
        Bundle args = new Bundle();
        args.putString("v", "old");
        pagerPage.setArguments(args);
        // page is added by tag with no container, while pagerPage goes into the content view.
        // commitNow runs the transaction before it returns, so every hook has run before the
        // asserts.
        a.getSupportFragmentManager().beginTransaction().add(page, "p").add(android.R.id.content, pagerPage).commitNow();
        assertEquals("[initFindViewById, initImmersionBar, setListener, initDate]", page.calls.toString());
        assertEquals("old", pagerPage.read);
        pagerPage.getArguments().putString("v", "new");
        // Changing the same Bundle and calling Refresh must re-read it, turning old into new.
        pagerPage.Refresh();
        assertEquals("new", pagerPage.read);
    }
}
