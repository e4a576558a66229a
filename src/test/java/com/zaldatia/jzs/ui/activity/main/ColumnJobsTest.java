/*
 * Drives the column purchase screens through Robolectric against a local Backend that each test
 * starts and stops. up() resets MyApplication's static loginPrefs, points the app at the backend
 * through the backend.url system property, and saves uid "1" so every screen acts for that user.
 * columnList() walks from the catalogue to ColumnListActivity through the real tap and the intent
 * it starts. The tests then tap lesson rows and buttons, read the resulting TextViews, and check
 * the orders the backend store recorded.
 */
package com.zaldatia.jzs.ui.activity.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The column package: from the catalogue's column row, pick lessons, see the price
 * tiers, confirm the order and pay (the Alipay stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ColumnJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Sets MyApplication's static loginPrefs field to null before each test, so no value held
        // from an earlier test run carries into this one.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The argument 0 leaves the port choice to the backend; url() reports the address actually
        // used, and that is what the app is given.
        backend = Backend.start(0);
        // Must be set before any activity is built, since every screen below sends its requests to
        // this address; down() clears it again.
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Uid "1" is the same uid that later store lookups and order checks expect.
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
    }

    @After
    public void down() {
        // The property is cleared before the server stops, so nothing built afterwards can reach a
        // dead address through it.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Assumes the id names a TextView on the shown layout: a missing view throws
     * NullPointerException and a view of another type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the check area of the nth lesson row. */
    private static void pick(Activity a, int n) throws InterruptedException {
        ((ViewGroup) a.findViewById(R.id.recyclerview_column_list)).getChildAt(n).findViewById(R.id.rl_check_music).performClick();
        // Gives the click's handlers time to run, so callers read the updated total and hint
        // rather than the old ones.
        settle(500);
    }

    /** The column list as the catalogue's column row opens it (column 1: a free and a 19.9 lesson, tiers of 2 and 3). */
    private Activity columnList() throws InterruptedException {
        // setup() runs create, start and resume; settle(2000) then lets the catalogue's requests
        // return so its rows are bound before they are searched.
        Activity catalogue = Robolectric.buildActivity(VocalMusicClassActivity.class).setup().get();
        settle(2000);
        RecyclerView rows = catalogue.findViewById(R.id.vocal_music_recommend);
        // Clicks every row whose title matches. If none matches, nothing is started,
        // getNextStartedActivity returns null, and the next assertion fails with a
        // NullPointerException rather than an assertion message.
        for (int n = 0; n < rows.getChildCount(); n++) {
            if ("美声入门专栏".equals(((TextView) rows.getChildAt(n).findViewById(R.id.vocal_music_class_video_name)).getText().toString())) {
                rows.getChildAt(n).performClick();
            }
        }
        // Returns and removes the oldest started intent, so a later call sees only what the
        // following taps start.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(ColumnListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("column_id"));
        // Built from the captured intent, so the screen receives column_id "1" exactly as the tap
        // sent it.
        Activity list = Robolectric.buildActivity(ColumnListActivity.class, i).setup().get();
        settle(2000);
        return list;
    }

    @Test
    public void pickLessonsSeeTiersConfirmAndPay() throws Exception {
        Activity list = columnList();
        assertEquals("美声入门专栏", text(list, R.id.base_activity_title_text));
        // The list screen opens an offers dialog on its own; its two entries match the column's
        // tiers of 2 and 3.
        Dialog offers = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) offers.findViewById(R.id.rv_column_list)).getAdapter().getItemCount());
        offers.findViewById(R.id.iv_close).performClick();

        // Row 0 is the free lesson and row 1 costs 19.9. With one lesson picked, the total is
        // ¥19.9, and the hint says one more lesson is needed, because the smallest tier is 2.
        pick(list, 1);
        assertEquals("¥19.9", text(list, R.id.tv_count_money));
        assertEquals("已挑选1节课,还差1节课可享受优惠", text(list, R.id.tv_has_checked_course));

        list.findViewById(R.id.tv_goumaizhuanlan).performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ColumnConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The controller is kept so the screen can later be taken through pause, stop and destroy.
        ActivityController<ColumnConfirmOrderActivity> confirmScreen = Robolectric.buildActivity(ColumnConfirmOrderActivity.class, confirm).setup();
        ColumnConfirmOrderActivity c = confirmScreen.get();
        settle(1500);
        assertEquals("¥19.9", text(c, R.id.tv_count_money_top));
        // One lesson reaches no tier, so the discount is ¥0.00 and the amount paid equals the top
        // total of ¥19.9.
        assertEquals("¥0.00", text(c, R.id.tv_discount));
        assertEquals("¥19.9", text(c, R.id.tv_the_amount_actually_paid));
        assertEquals(2, ((RecyclerView) c.findViewById(R.id.recyclerView_function)).getAdapter().getItemCount());

        c.findViewById(R.id.tv_goumaizhuanlan).performClick();
        settle(300);
        // The payment sheet is a DialogFragment looked up by its tag; the settle above lets it be
        // added, because otherwise the lookup returns null.
        View sheet = ((DialogFragment) c.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment")).getView();
        // The zhifubao row must be chosen before payment is tapped.
        sheet.findViewById(R.id.rl_payment_zhifubao).performClick();
        sheet.findViewById(R.id.payment).performClick();
        settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // New orders are appended, so the last entry is this purchase. Type 10 marks a column
        // order (a single lesson uses 6), class_ids holds the picked lesson's id "2", and money is
        // compared within 0.001.
        JsonObject order = backend.store().list("orders").get(backend.store().list("orders").size() - 1);
        assertEquals(10, order.get("type").getAsInt());
        assertEquals("2", order.get("class_ids").getAsString());
        assertEquals(19.9, order.get("money").getAsDouble(), 0.001);
        assertEquals(0, order.get("paid").getAsInt());

        // closing the screen lets go of its receiver
        confirmScreen.pause().stop().destroy();
        // After destroy, no registered receiver may still listen for
        // OriginalSongDetailActivity.Action; one left behind would fail here.
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) assertFalse(r.intentFilter.hasAction(OriginalSongDetailActivity.Action));
    }

    @Test
    public void aTierPriceAppliesAtItsCountAndABoughtLessonCannotBePicked() throws Exception {
        Activity list = columnList();
        // Dismisses the offers dialog directly instead of through its close button.
        ShadowDialog.getLatestDialog().dismiss();
        pick(list, 0);
        pick(list, 1);
        // Trace: the free lesson plus the 19.9 lesson would sum to 19.9, but with two picked the
        // tier of 2 replaces that sum with ¥30.00.
        assertEquals("¥30.00", text(list, R.id.tv_count_money)); // two lessons: the tier of 2 sets the price

        JsonObject paid = new JsonObject();   // set by the test: lesson 2 bought
        paid.addProperty("uid", 1);
        paid.addProperty("type", 6);
        paid.addProperty("gid", 2);
        paid.addProperty("paid", 1);
        // A paid type 6 order with gid 2 for uid 1 marks lesson 2 as bought for that user.
        backend.store().add("orders", paid);
        // The list is opened again so it reloads the bought state; columnList consumes a fresh
        // intent from another catalogue.
        list = columnList();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("已购买", ((TextView) ((ViewGroup) list.findViewById(R.id.recyclerview_column_list)).getChildAt(1)
                .findViewById(R.id.column_list_price)).getText().toString());
        pick(list, 1);
        assertEquals("该课程已购买", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the total at nothing picked; the string is compared exactly, in
        // the form the screen uses for an empty selection.
        assertEquals("¥0.0", text(list, R.id.tv_count_money));
    }
}
