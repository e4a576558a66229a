package com.zaldatia.jzs.ui.activity.my;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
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

import backend.Backend;

/**
 * The Java orders, income, favourites, contact and copyright jobs against the replacement
 * backend: orders by type with their detail, column detail and delete; income by period for a
 * teacher (and none for a plain user); favourites listed, opened by type and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // The static loginPrefs field is set back to null before the uid is saved, because static
        // state can outlive a single test's application.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // User "1" owns the seeded orders and favourites; the income test switches to "2" and
        // back.
        PreferencesUtil.saveString("uid", "1");
    }

    @After
    public void down() {
        // The property is cleared before the backend stops, so a later test cannot pick up this
        // test's URL.
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes one intent from the shadow's queue and gives null once it is empty, which
     * is why the tests drain it before a click.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lays a list out as the screen does, so its rows exist. */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // A RecyclerView with no layout pass has no children, so getChildAt(0) would return null
        // without this exact 720 by 2400 measure and layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv;
    }

    /**
     * After switching tabs and waiting one second, it returns the view of the first fragment whose
     * int argument under key equals value, or null if none matches; for example, index 2 with key
     * "type" and value 5 finds the reading-orders page.
     */
    private static View page(FragmentActivity a, int pager, int index, String key, int value) throws InterruptedException {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(index);
        settle(1000);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(key) == value) return f.getView();
        }
        return null;
    }

    /**
     * Builds one unpaid order for user 1 and stores it; type 5 gives order number
     * "NO20240101000005", and the returned object carries the id that the delete check looks up.
     */
    private JsonObject order(int type, int gid, String name, double money, String memberType) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", 1);
        o.addProperty("order_number", "NO2024010100000" + type);
        o.addProperty("type", type);
        o.addProperty("gid", gid);
        o.addProperty("name", name);
        o.addProperty("money", money);
        o.addProperty("paid", 0);
        o.addProperty("paymode", "支付宝");
        o.addProperty("member_type", memberType);
        o.addProperty("class_ids", "");
        o.addProperty("regtime", "2024-01-01 10:00:00");
        return backend.store().add("orders", o);
    }

    @Test
    public void ordersByTypeWithDetailColumnDetailAndDelete() throws Exception {
        // Three orders, each expected on a different tab.
        JsonObject reading = order(5, 7, "Caro mio ben（范读）", 6.0, "");
        order(9, 1, "声乐基础专栏", 29.0, "");
        order(7, 0, "范读会员", 68.0, "3");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        settle(2000);

        View readTab = page(orders, R.id.dowm_viewpager, 2, "type", 5);
        RecyclerView rows = list(readTab, R.id.order_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Caro mio ben（范读）", text(rows.getChildAt(0), R.id.orderName));
        // Drain earlier intents so the next call returns only the one started by the row click.
        while (next() != null) { /* drop */ }
        rows.getChildAt(0).performClick();
        Intent open = next();
        assertEquals(ReadMusicActivity.class.getName(), open.getComponent().getClassName());
        // The row's gid 7 is passed on as the string track_id.
        assertEquals("7", open.getStringExtra("track_id"));
        rows.getChildAt(0).findViewById(R.id.lookOrder).performClick();
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        settle(1500);
        assertEquals("Caro mio ben（范读）", text(shown.getWindow().getDecorView(), R.id.orderName));
        // The stored time "2024-01-01 10:00:00" is expected without its seconds.
        assertEquals("2024-01-01 10:00", text(shown.getWindow().getDecorView(), R.id.orderTime));
        assertEquals("支付宝（未支付）", text(shown.getWindow().getDecorView(), R.id.orderPayType));
        // Only the amount is pinned, not the text around it.
        assertTrue(text(shown.getWindow().getDecorView(), R.id.orderPrice).contains("6.0"));

        // a column order opens its column detail with the column's videos
        RecyclerView courses = list(page(orders, R.id.dowm_viewpager, 3, "type", 6), R.id.order_list);
        assertEquals(1, courses.getAdapter().getItemCount());
        courses.getChildAt(0).findViewById(R.id.lookOrder).performClick();
        Intent column = next();
        assertEquals(ColumnOrderDetailActivity.class.getName(), column.getComponent().getClassName());
        Activity columnShown = Robolectric.buildActivity(ColumnOrderDetailActivity.class, column).setup().get();
        settle(1500);
        assertTrue(list(columnShown.getWindow().getDecorView(), R.id.recyclerView).getAdapter().getItemCount() > 0);
        assertEquals("专栏", text(columnShown.getWindow().getDecorView(), R.id.orderLabel));

        // a membership order shows its kind and that it is unpaid
        RecyclerView members = list(page(orders, R.id.dowm_viewpager, 4, "type", 7), R.id.order_list);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("范读会员", text(members.getChildAt(0), R.id.order_label));
        // paid is 0 for every seeded order, so the row reports it unpaid.
        assertEquals("未支付", text(members.getChildAt(0), R.id.order_qixian));

        // delete: popup, confirmation (cancel keeps it), then the row and the order are gone
        rows = list(page(orders, R.id.dowm_viewpager, 2, "type", 5), R.id.order_list);
        rows.getChildAt(0).findViewById(R.id.down_item_delete).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation must leave the row in place.
        button(confirm, DialogInterface.BUTTON_NEGATIVE);
        settle(500);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.down_item_delete).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        settle(1000);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The order must be gone from the store too, not only from the adapter.
        assertNull(backend.store().byId("orders", reading.get("id").getAsString()));
    }

    /**
     * The confirmation may be a framework or a support AlertDialog, so both are handled; idling
     * the main looper runs the click's posted work before the caller asserts.
     */
    private static void button(Dialog d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomeByPeriodForATeacherAndNoneForAPlainUser() throws Exception {
        // User "2" has income on all three period tabs.
        PreferencesUtil.saveString("uid", "2");
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        settle(1500);
        // Per tab i (type i + 1) the expected total and row count; for i = 1 that is "¥6.50" and 2
        // rows.
        String[] totals = {"2.50", "6.50", "16.45"};
        int[] counts = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            View tab = page(income, R.id.dowm_viewpager, i, "type", i + 1);
            assertEquals("收益总金额:¥" + totals[i], text(tab, R.id.tv_countshouyi));
            assertEquals(counts[i], list(tab, R.id.order_list).getAdapter().getItemCount());
        }

        PreferencesUtil.saveString("uid", "1");
        // A fresh activity is needed so the screen loads for user "1", which expects a zero total
        // and no rows.
        MyIncomeActivity none = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        settle(1500);
        View today = page(none, R.id.dowm_viewpager, 0, "type", 1);
        assertEquals("收益总金额:¥0.00", text(today, R.id.tv_countshouyi));
        assertEquals(0, list(today, R.id.order_list).getAdapter().getItemCount());
    }

    @Test
    public void favouritesListOpenByTypeAndDelete() throws Exception {
        // Each toggle marks one item as collected by the given user.
        backend.store().toggle("collects", "original_songs", "1", "1");
        backend.store().toggle("collects", "videos", "2", "1");
        backend.store().toggle("collects", "tracks", "7", "1");
        // Belongs to user "2", so user "1" sees 3 rows, not 4.
        backend.store().toggle("collects", "tracks", "5", "2"); // another user's
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        settle(1500);
        RecyclerView rows = list(favourites.getWindow().getDecorView(), R.id.collection_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("范读音频", text(rows.getChildAt(0), R.id.collection_item_type));
        // Expected targets of rows 0 to 2 in turn: tracks, videos, then original songs, the
        // reverse of the order they were marked in.
        Class<?>[] opens = {ReadMusicActivity.class, VocalMusicDetailActivity.class, OriginalSongDetailActivity.class};
        while (next() != null) { /* drop */ }
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).performClick();
            // Each click must start exactly the activity for that row's kind.
            assertEquals(opens[i].getName(), next().getComponent().getClassName());
        }

        // Deleting row 0, the track, must unmark it in the store as well as drop the row.
        rows.getChildAt(0).findViewById(R.id.collection_item_delete).performClick();
        settle(1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(!backend.store().marked("collects", "tracks", "7", "1"));
    }

    @Test
    public void contactAndCopyrightPages() throws Exception {
        // Both pages show fixed text and need no seeded data.
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        settle(1000);
        View c = contact.getWindow().getDecorView();
        assertEquals("国际声乐", text(c, R.id.name));
        assertTrue(text(c, R.id.phone).contains("010-00000000"));
        assertTrue(text(c, R.id.email).contains("service@example.com"));
        Activity copyright = Robolectric.buildActivity(CopyrightActivity.class).setup().get();
        settle(1000);
        assertTrue(text(copyright.getWindow().getDecorView(), R.id.contact).startsWith("本应用所有曲谱"));
    }
}
