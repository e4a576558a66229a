/*
 * Robolectric tests for the Kotlin version's school-concert screens, run against an in-memory HTTP
 * backend that each test starts on a free local port and names through the "backend.url" system
 * property. Every test first seeds a login for user 1, then builds activities and waits with
 * settle so their requests are answered. It lays out each RecyclerView so its rows exist, taps
 * views, and follows the intents, dialogs and toasts that result. Each test ends by checking the
 * backend's store to see what the app sent.
 */
package com.zaldatia.jzs.view;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.utils.ClickChecker;
import com.zaldatia.jzs.view.activity.SchoolConcertActivity;
import com.zaldatia.jzs.view.activity.SchoolConcertDetailActivity;
import com.zaldatia.jzs.view.activity.SchoolConcertListActivity;
import com.zaldatia.jzs.view.activity.SchoolConcertSearchActivity;
import com.zaldatia.jzs.view.activity.SchoolListActivity;
import com.zaldatia.jzs.view.activity.SchoolWriteActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Kotlin version's school concerts: list, schools, search, detail, publishing one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
public class KtSchoolJobsTest {
    /**
     * A new server per test: setUp starts it from the data file, so changes one test makes to the
     * store, or to a route, are gone for the next test.
     */
    private Backend backend;

    /**
     * Static fields outlive a single test, so these two private ones are reset by reflection
     * before and after each test: the click time to 0 and the stored login preferences to null.
     */
    private static void resetStatics() throws Exception {
        Field last = ClickChecker.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetStatics();
        // Port 0 lets the system pick any free port; url() then reports the port actually bound.
        backend = Backend.start(0);
        // Set only after start, because only then does the URL carry the real port.
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
        // The property is cleared before the server stops, so no later test picks up a dead URL.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** As LoginActivity leaves it after a login of user 1: its token known to the backend. */
    private void logIn() {
        // Maps token "t-1" to user "1" in the store, so the backend's token lookup finds user 1
        // for requests that carry this token.
        backend.store().tokens.put("t-1", "1");
        // commit() writes synchronously, so the preferences are in place before the caller builds
        // the first activity.
        RuntimeEnvironment.getApplication().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1).putString("token", "t-1").putBoolean("isLogin", true).commit();
    }

    /**
     * Clicks, then waits 1500 ms with settle before the caller's assertions run.
     */
    private static void tap(View v) throws InterruptedException {
        v.performClick();
        settle(1500);
    }

    /**
     * Robolectric removes the intent it returns from its queue, so each call yields the next
     * started activity, or null when none is left.
     */
    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise this throws instead of returning text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list laid out on a phone-sized area, so its rows exist. */
    private static RecyclerView rows(Activity a, int id) {
        // Measures and lays out the list at exactly 720 by 2400 px, so the adapter binds the rows
        // that fit. getChildAt then reaches only those rows, not every item the adapter holds.
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null. It finds dialog buttons by their label, such as "确定".
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void concertsAreListedAndADetailIsLikedAndCollected() throws Exception {
        logIn();
        // setup() carries the activity through create, start and resume, as when the screen is
        // first shown.
        Activity a = Robolectric.buildActivity(SchoolConcertActivity.class).setup().get();
        settle(2000);
        assertEquals(4, rows(a, R.id.ll_school).getAdapter().getItemCount()); // three schools and "更多学院"
        RecyclerView rv = rows(a, R.id.rv_list);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The first laid-out row must be the first concert in the seeded data.
        assertEquals("歌剧选段音乐会", text(rv.getChildAt(0), R.id.tv_contnet));
        tap(rv.getChildAt(0));
        Intent open = next();
        assertEquals(SchoolConcertDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity d = Robolectric.buildActivity(SchoolConcertDetailActivity.class, open).setup().get();
        settle(1500);
        assertEquals("歌剧选段音乐会", text(d.getWindow().getDecorView(), R.id.tv_title1));
        // getIntExtra falls back to 0 when the detail intent has no "id", so the backend checks
        // below would then look for concert "0".
        String id = String.valueOf(open.getIntExtra("id", 0));
        // The count is read before the tap, so the expected value after one like is that count
        // plus 1.
        int likes = Integer.parseInt(text(d.getWindow().getDecorView(), R.id.tv_love_num));
        tap(d.findViewById(R.id.ll_love));
        assertEquals(String.valueOf(likes + 1), text(d.getWindow().getDecorView(), R.id.tv_love_num));
        assertTrue(backend.store().marked("praises", "performs", id, "1"));
        tap(d.findViewById(R.id.iv_collect));
        assertTrue(backend.store().marked("collects", "performs", id, "1"));
    }

    @Test
    public void schoolsSearchAndTheAuthorsDelete() throws Exception {
        logIn();
        // All schools A-Z; a row opens that school's concerts.
        Activity schools = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        settle(1500);
        RecyclerView rv = rows(schools, R.id.rv_list);
        // One row for each of the three seeded schools.
        assertEquals(3, rv.getAdapter().getItemCount());
        tap(rv.getChildAt(0));
        Intent open = next();
        assertEquals(SchoolConcertListActivity.class.getName(), open.getComponent().getClassName());
        Activity ofSchool = Robolectric.buildActivity(SchoolConcertListActivity.class, open).setup().get();
        settle(1500);
        RecyclerView concerts = rows(ofSchool, R.id.rv_list);
        assertTrue(concerts.getChildCount() > 0);
        // Checks only the rows that were laid out. Every stored concert whose name matches a row
        // must belong to the school whose "sid" the list was opened with.
        for (int i = 0; i < concerts.getChildCount(); i++) {
            String name = text(concerts.getChildAt(i), R.id.tv_contnet);
            for (JsonObject p : backend.store().list("performs")) {
                if (p.get("perform_name").getAsString().equals(name)) assertEquals(open.getStringExtra("sid"), p.get("sid").getAsString());
            }
        }

        // Search by name.
        Activity search = Robolectric.buildActivity(SchoolConcertSearchActivity.class).setup().get();
        settle(1000);
        ((TextView) search.findViewById(R.id.et_search)).setText("合唱");
        tap(search.findViewById(R.id.tv_tosearch));
        RecyclerView found = rows(search, R.id.rv_list);
        // The keyword matches exactly one seeded concert.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("合唱团专场", text(found.getChildAt(0), R.id.tv_contnet));
        // The author (user 1) may delete it; others' concerts show no delete.
        View del = found.getChildAt(0).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, del.getVisibility());
        // The count is taken before deleting, so the check after confirming expects exactly one
        // concert fewer.
        int before = backend.store().list("performs").size();
        Activity all = Robolectric.buildActivity(SchoolConcertActivity.class).setup().get();
        settle(1500);
        RecyclerView list = rows(all, R.id.rv_list);
        // The first concert in the full list is not by user 1, so its row hides the delete
        // control.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_contnet).equals("合唱团专场")) tap(list.getChildAt(i).findViewById(R.id.tv_delete));
        }
        // Delete asks first; tapping tv_down in the newest dialog confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_down));
        assertEquals(before - 1, backend.store().list("performs").size());
        // The full list showed 4 concerts (asserted in the first test), so after the delete its
        // adapter holds 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void publishingChecksEachFieldAndSendsTheConcert() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before the activity is built, so the picture tap below opens the
        // selector instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity w = Robolectric.buildActivity(SchoolWriteActivity.class).setup().get();
        settle(1000);
        View submit = w.findViewById(R.id.submit);
        // Each submit reports only the first missing field, in this order: title, school, time,
        // then picture.
        tap(submit);
        assertEquals("请输入音乐会标题", ShadowToast.getTextOfLatestToast());
        ((TextView) w.findViewById(R.id.tv_name)).setText("新年音乐会");
        tap(submit);
        assertEquals("请选择院校", ShadowToast.getTextOfLatestToast());

        // The school comes from SchoolListActivity in picker mode.
        tap(w.findViewById(R.id.rl_phone));
        // Holds the started intent, so the result can be fed back below against the same request.
        ShadowActivity.IntentForResult pick = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(SchoolListActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity schools = Robolectric.buildActivity(SchoolListActivity.class, pick.intent).setup().get();
        settle(1500);
        // Picking the second school makes the list activity in picker mode finish with a result.
        tap(rows(schools, R.id.rv_list).getChildAt(1));
        assertTrue(schools.isFinishing());
        // Hands the picker's own result code and intent back to the writing screen, as the system
        // would.
        shadowOf(w).receiveResult(pick.intent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        settle(300);
        // The school name shown here is compared later with the name of the school whose id was
        // sent.
        String school = text(w.getWindow().getDecorView(), R.id.tv_phone_num);
        tap(submit);
        assertEquals("请选择演出时间", ShadowToast.getTextOfLatestToast());

        tap(w.findViewById(R.id.rl_wechat));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ((TextView) w.findViewById(R.id.tv_didian)).setText("音乐厅");
        ((TextView) w.findViewById(R.id.username)).setText("新年音乐会，欢迎光临。");
        tap(submit);
        assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());

        // A picture from the selector is uploaded, then the concert is sent.
        File pic = File.createTempFile("concert", ".png");
        // Any small file will do: only its path is handed back as the selector's choice.
        Files.write(pic.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        RecyclerView pics = rows(w, R.id.recy_pic);
        tap(pics.getChildAt(0).findViewById(R.id.iv_add_camera));
        ShadowActivity.IntentForResult selector = shadowOf(w).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(pic.getPath());
        // The selector's reply lists the chosen paths under "select_result"; the 1500 ms settle
        // gives the upload time to finish.
        shadowOf(w).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        settle(1500);
        int before = backend.store().list("performs").size();
        tap(submit);
        settle(500);
        List<JsonObject> performs = backend.store().list("performs");
        assertEquals(before + 1, performs.size());
        // Relies on the store listing the newest concert last.
        JsonObject p = performs.get(performs.size() - 1);
        assertEquals("新年音乐会", p.get("perform_name").getAsString());
        assertEquals("音乐厅", p.get("place").getAsString());
        assertEquals(school, backend.store().byId("schools", p.get("sid").getAsString()).get("name").getAsString());
        // A non-empty cover shows the uploaded picture's URL was sent along with the concert.
        assertTrue(p.get("cover").getAsString().length() > 0);
        assertEquals("发布成功，正在审核", ShadowToast.getTextOfLatestToast());
        assertTrue(w.isFinishing());
    }

    @Test
    public void theSpinnerGoesWhenThePicturePickIsCancelledOrItsUploadFails() throws Exception {
        logIn();
        // Storage permission is not granted here, so the picture tap first asks for it.
        Activity w = Robolectric.buildActivity(SchoolWriteActivity.class).setup().get();
        settle(1000);
        View spinner = w.findViewById(R.id.mainProgress);
        // Refusing the storage permission: nothing opens, the spinner goes.
        tap(rows(w, R.id.recy_pic).getChildAt(0).findViewById(R.id.iv_add_camera));
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Delivers a denial directly, with request code 124, as if the user had refused the
        // prompt.
        w.onRequestPermissionsResult(124, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, spinner.getVisibility());

        // Backing out of the selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(rows(w, R.id.recy_pic).getChildAt(0).findViewById(R.id.iv_add_camera));
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // A cancelled selector sends no data, so the result intent is null.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle(300);
        assertEquals(View.GONE, spinner.getVisibility());

        // A picture chosen while the server fails the upload.
        backend.route("/api/uploader", q -> new Backend.Raw(500, "text/plain", "down".getBytes()));
        File pic = File.createTempFile("concert", ".png");
        Files.write(pic.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(pic.getPath());
        tap(rows(w, R.id.recy_pic).getChildAt(0).findViewById(R.id.iv_add_camera));
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        settle(1500);
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
