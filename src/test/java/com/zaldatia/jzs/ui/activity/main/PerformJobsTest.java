/*
 * Drives the opera, concert, performance and competition screens through Robolectric against a
 * local Backend that each test starts on a free port and publishes as the backend.url system
 * property. Each test builds a screen with the extras its callers pass, clicks views as a user
 * would, then checks the views, the toasts and the backend store's records (praises, collects,
 * comments, performs, pinned schools). Screens reached by navigation are taken from the
 * application's next started intent and built from that same intent, so they get the caller's
 * extras. Helpers count and fetch RecyclerView rows, fill in the comment dialog and answer a photo
 * pick with a freshly written PNG.
 */
package com.zaldatia.jzs.ui.activity.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Operas and concerts, performances and competitions against the replacement backend, each screen
 * started as the app starts it (the extras its callers give): lists, details, likes, collects,
 * comments, deleting one's own performance and comment, pinning a school, signing up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PerformJobsTest {
    /**
     * A new instance is started for each test, and the retry test swaps in another one, so down
     * stops whichever instance is current at the end.
     */
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Resets the static loginPrefs of MyApplication by reflection, so no preferences object is
        // carried over from an earlier test; passing null as the target works only because the
        // field is static.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Port 0 lets the backend pick a free port, and its URL is set as backend.url before any
        // screen is built; down clears the property again.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Logs in as uid 1 by preference alone, so rows and comments owned by uid 1 are the ones
        // the tests expect to be deletable.
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Each call consumes one started intent and returns null once none are left, so a test reads
     * it once for each navigation it expects.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails unless an intent was started and it targets cls, then builds that screen from this
     * very intent so its extras arrive as the caller set them, and settles 2000 ms before
     * returning.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        assertNotNull("the screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2000);
        return a;
    }

    /**
     * Counts adapter items, including rows that are not laid out, whereas row reaches only
     * laid-out children, so the index n must refer to a row that is attached.
     */
    private static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int list, int n) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(n);
    }

    /** Writes a comment in the CommentDialogFragment that the screen opened, as a user does. */
    private static void writeComment(String text) throws InterruptedException {
        // Depends on the screen having just opened the comment dialog, so getLatestDialog returns
        // that dialog and not an older one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        EditText input = d.findViewById(R.id.edIntput);
        input.requestFocus();
        input.setText(text);
        d.findViewById(R.id.btn_pos).performClick();
        settle(1000);
    }

    /**
     * Searches the backend's stored comments in a line for one whose kind and content both match,
     * and returns null when there is none; callers that dereference the result then fail.
     */
    private JsonObject comment(String kind, String text) {
        for (JsonObject c : backend.store().list("comments")) {
            if (c.get("kind").getAsString().equals(kind) && c.get("content").getAsString().equals(text)) return c;
        }
        return null;
    }

    @Test
    public void concertListOpensItsDetailWhereLikeCollectAndCommentReachTheBackend() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // the detail loads once storage is allowed
        // Built directly with the extras a caller sends: the title shown in the bar and list type
        // "4".
        Intent in = new Intent(app, OperaListActivtiy.class).putExtra("type_title", "音乐会").putExtra("type", "4");
        Activity list = Robolectric.buildActivity(OperaListActivtiy.class, in).setup().get();
        settle(1500);
        assertTrue(rows(list, R.id.opera_list_recycler) > 0);
        // The first row's name is kept so the detail can be checked to show the same item.
        String name = ((TextView) row(list, R.id.opera_list_recycler, 0).findViewById(R.id.openra_video_name)).getText().toString();
        row(list, R.id.opera_list_recycler, 0).performClick();

        Intent started = next();
        // The video_id the list passes is the key under which the praise and collect records are
        // looked up.
        String vid = started.getStringExtra("video_id");
        Activity detail = open(OpearDetailActivtiy.class, started);
        assertEquals(name, ((TextView) detail.findViewById(R.id.openra_video_name)).getText().toString());
        assertEquals("音乐会", ((TextView) detail.findViewById(R.id.base_activity_title_text)).getText().toString());

        detail.findViewById(R.id.openra_praise_liner).performClick();
        detail.findViewById(R.id.base_activity_shou).performClick();
        settle(800);
        // marked looks for uid 1's mark on this video in each table, so both taps must have
        // reached the backend within the settle.
        assertTrue(backend.store().marked("praises", "videos", vid, "1"));
        assertTrue(backend.store().marked("collects", "videos", vid, "1"));
        assertEquals("收藏成功", CircleJobsTest.toast());

        // an empty comment is refused in the dialog, a written one is stored and listed
        detail.findViewById(R.id.journalismCommentLinear).performClick();
        writeComment("  ");
        assertEquals("请填写评论", CircleJobsTest.toast());
        // Dismissing the refused dialog makes the dialog opened by the next tap the latest one,
        // which writeComment then finds.
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.journalismCommentLinear).performClick();
        writeComment("现场效果很好");
        assertNotNull(comment("videos", "现场效果很好"));
        // One row shows that the blank attempt stored nothing and that the list reloaded after the
        // written comment.
        assertEquals(1, rows(detail, R.id.commend_rv));
    }

    @Test
    public void performancesBySchoolDetailCommentsDeletingOnesOwnAndPinningASchool() throws Exception {
        // Built without extras; the counts rely on the backend's seed of four performances and
        // three schools, plus the 更多院校 cell.
        Activity list = Robolectric.buildActivity(PerformListActivity.class).setup().get();
        settle(2000);
        assertEquals(4, rows(list, R.id.perform_list));
        assertEquals("three schools and 更多院校", 4, rows(list, R.id.perform_schools));

        // only one's own performance (id 3, uid 1) shows 删除; confirming deletes it
        int own = -1;
        // own keeps the index of the first visible delete button and becomes -2 at a second one,
        // so the next assertion fails both when none is visible (-1) and when more than one is.
        for (int i = 0; i < 4; i++) if (row(list, R.id.perform_list, i).findViewById(R.id.item_shanchu).getVisibility() == View.VISIBLE) own = own == -1 ? i : -2;
        assertTrue("exactly one row is deletable", own >= 0);
        row(list, R.id.perform_list, own).findViewById(R.id.item_shanchu).performClick();
        // queding confirms in the dialog that the delete tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        settle(1000);
        assertEquals("删除成功", CircleJobsTest.toast());
        // Both the store and the list must drop the row, so the list goes from 4 rows to 3.
        assertNull(backend.store().byId("performs", "3"));
        assertEquals(3, rows(list, R.id.perform_list));

        // the last school cell opens all schools; a school opens its list, where it can be pinned
        row(list, R.id.perform_schools, 3).performClick();
        // The intent is only consumed here and not opened.
        assertEquals(SchoolPerformAllActivity.class.getName(), next().getComponent().getClassName());
        row(list, R.id.perform_schools, 2).performClick();
        Intent schoolIntent = next();
        // The third cell carries sid 3, and pinning must then store 3 first in stick_schools.
        assertEquals("3", schoolIntent.getStringExtra("sid"));
        Activity school = open(ShoolPerformListActivity.class, schoolIntent);
        assertEquals("武汉音乐学院", ((TextView) school.findViewById(R.id.base_activity_title_text)).getText().toString());
        assertEquals(1, rows(school, R.id.perform_schools_recycler));
        // moretext is the pin action in the title bar; the next test checks that it is hidden for
        // a venue.
        school.findViewById(R.id.base_activity_moretext).performClick();
        settle(1000);
        assertEquals("置顶成功", CircleJobsTest.toast());
        assertEquals(3, backend.store().user("1").getAsJsonArray("stick_schools").get(0).getAsInt());
        // Extra settle so that the list screen, still alive underneath, has reordered its schools
        // and shows the pinned one first under its short name.
        settle(500);
        assertEquals("the pinned school comes first", "武音",
                ((TextView) row(list, R.id.perform_schools, 0).findViewById(R.id.tvName)).getText().toString());

        // a performance's detail, its comments: write one, delete one's own
        row(list, R.id.perform_list, 0).performClick();
        Intent detailIntent = next();
        Activity detail = open(PerformDetailActivity.class, detailIntent);
        // perform_id is the key to the backend record that the title and the comment's item_id are
        // compared against.
        JsonObject p = backend.store().byId("performs", detailIntent.getStringExtra("perform_id"));
        assertEquals(p.get("perform_name").getAsString(), ((TextView) detail.findViewById(R.id.perform_title)).getText().toString());
        detail.findViewById(R.id.perform_detail_comment).performClick();
        Intent commentsIntent = next();
        // The comments screen learns the kind of item from the int extra type, and a performance's
        // detail passes 3.
        assertEquals(3, commentsIntent.getIntExtra("type", 0));
        Activity comments = open(CommtentActivity.class, commentsIntent);
        comments.findViewById(R.id.lineBottom).performClick();
        writeComment("选段唱得真好");
        JsonObject c = comment("performs", "选段唱得真好");
        // item_id ties the stored comment to the performance whose detail was opened.
        assertEquals(p.get("id").getAsInt(), c.get("item_id").getAsInt());
        assertEquals("1", ((TextView) comments.findViewById(R.id.journalismCommentNumber)).getText().toString());
        // Only one's own comment shows tv_delete, and its confirmation is a support AlertDialog
        // whose positive button is pressed directly.
        View mine = row(comments, R.id.commend_rv, 0).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, mine.getVisibility());
        mine.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        // The comment is looked up by the id it was stored with, and the list must be empty again.
        assertNull(backend.store().byId("comments", c.get("id").getAsString()));
        assertEquals(0, rows(comments, R.id.commend_rv));
    }

    @Test
    public void performanceRulesOthersRowsAreNotDeletableFixedVenuesCannotBePinnedAFailedLoadShowsRetry() throws Exception {
        // Opened with sid 2 and a title, and every row of this list belongs to another user.
        Intent hall = new Intent(app, ShoolPerformListActivity.class).putExtra("type_title", "歌剧院").putExtra("sid", "2");
        Activity venue = Robolectric.buildActivity(ShoolPerformListActivity.class, hall).setup().get();
        settle(1500);
        assertEquals(View.GONE, venue.findViewById(R.id.base_activity_moretext).getVisibility());
        assertTrue(rows(venue, R.id.perform_schools_recycler) > 0);
        for (int i = 0; i < rows(venue, R.id.perform_schools_recycler); i++) {
            assertEquals("performances of user 2", View.GONE, row(venue, R.id.perform_schools_recycler, i).findViewById(R.id.item_shanchu).getVisibility());
        }

        // Stopping the backend before the list loads makes its request fail, so the screen shows
        // view_fail in place of its refresh layout.
        backend.stop();
        Activity list = Robolectric.buildActivity(PerformListActivity.class).setup().get();
        settle(1500);
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_fail).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.perform_refresh).getVisibility());
        // The new backend has a new port, so the property is updated before retry; four rows after
        // retry show that the next request used the new URL.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        list.findViewById(R.id.retry).performClick();
        settle(1500);
        assertEquals(View.GONE, list.findViewById(R.id.view_fail).getVisibility());
        assertEquals(4, rows(list, R.id.perform_list));
    }

    @Test
    public void competitionsListDetailCommentAndSignUpWhileItIsOpen() throws Exception {
        // Relies on the seeded three competitions, in order: open for sign-up, running with
        // sign-up closed, and ended.
        Activity list = Robolectric.buildActivity(MatchListActivity.class).setup().get();
        settle(1500);
        assertEquals(3, rows(list, R.id.match_list));
        assertEquals("ended: no sign-up", View.INVISIBLE, row(list, R.id.match_list, 2).findViewById(R.id.match_list_item_btn).getVisibility());

        // competition 2 is running but its sign-up is closed
        row(list, R.id.match_list, 1).findViewById(R.id.match_list_item_btn).performClick();
        assertEquals("该比赛已经停止报名", CircleJobsTest.toast());
        // A refused sign-up starts no screen.
        assertNull(next());
        row(list, R.id.match_list, 0).findViewById(R.id.match_list_item_btn).performClick();
        Activity signUp = open(MatchSignUpNewActivity.class, next());
        // The WebView is found by position, as the first child of the first child of ll_top, so a
        // change to that layout breaks this lookup.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) signUp.findViewById(R.id.ll_top)).getChildAt(0)).getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        // The enroll URL carries the competition id, the logged-in uid and a fixed tags value
        // after the backend URL.
        assertTrue(page, page.endsWith("/api/intro/enroll?id=1&uid=1&tags=andriod"));

        row(list, R.id.match_list, 1).performClick();
        // The detail of competition 2 refuses sign-up with the same toast as its list button.
        Activity closed = open(MatchDetailActivity.class, next());
        closed.findViewById(R.id.match_detail_lijibaoming).performClick();
        assertEquals("该比赛已经停止报名", CircleJobsTest.toast());
        assertNull(next());

        row(list, R.id.match_list, 0).performClick();
        Activity detail = open(MatchDetailActivity.class, next());
        detail.findViewById(R.id.lineBottom).performClick();
        writeComment("期待比赛");
        JsonObject c = comment("matches", "期待比赛");
        // item_id 1 is the first row's competition.
        assertEquals(1, c.get("item_id").getAsInt());
        assertEquals(1, rows(detail, R.id.commend_rv));
        detail.findViewById(R.id.match_detail_lijibaoming).performClick();
        // From an open competition's detail, sign-up starts a screen with match_id "1".
        assertEquals("1", next().getStringExtra("match_id"));
    }

    /** Taps 从相册选择 in the photo sheet that the screen opened and answers the picker with a new picture. */
    private void pickPicture(Activity screen, String name) throws Exception {
        // The sheet must be the latest dialog, and its picture option must start a GET_CONTENT
        // request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        // Named per call so that the cover and the body picture are separate 64x48 PNG files in
        // the cache directory.
        java.io.File file = new java.io.File(app.getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers that same request with RESULT_OK and a file URI, as a gallery would.
        shadowOf(screen).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        settle(1000);
    }

    /**
     * Native graphics make Bitmap.compress write real PNG data for the picked pictures.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void publishingACollegeConcertChecksEachFieldThenUploadsAndOpensTheSuccessPage() throws Throwable {
        // The count taken beforehand lets the new record be found afterwards at index before.
        int before = backend.store().list("performs").size();
        Activity list = Robolectric.buildActivity(PerformListActivity.class).setup().get();
        settle(1000);
        list.findViewById(R.id.yanchu_fabu_lin).performClick();
        Activity form = open(com.zaldatia.jzs.ui.activity.gaoxiao.GXFaBuActivity.class, next());
        View submit = form.findViewById(R.id.gaoxiao_submit_bt);

        // Each submit reports only the first missing field, in the order title, school, time,
        // cover, body picture, so the test fills them in that order and each toast names the next
        // one.
        submit.performClick();
        assertEquals("请输入标题", CircleJobsTest.toast());
        ((TextView) form.findViewById(R.id.gaoxiao_biaoti_et)).setText("声乐系秋季音乐会");
        submit.performClick();
        assertEquals("请选择院校", CircleJobsTest.toast());

        // the school comes back from the school list opened as a picker
        form.findViewById(R.id.gaoxiao_yaunxiao_et).performClick();
        Intent pickSchool = next();
        // intentType 1 opens the school list as a picker, which finishes after a pick and leaves
        // the school's name in the form.
        assertEquals(1, pickSchool.getIntExtra("intentType", 0));
        Activity schools = open(SchoolPerformAllActivity.class, pickSchool);
        row(schools, R.id.master_teacher_all_recycler, 2).performClick();
        settle(300);
        assertTrue(schools.isFinishing());
        String schoolName = ((TextView) form.findViewById(R.id.gaoxiao_yaunxiao_et)).getText().toString();
        assertFalse(schoolName.isEmpty());
        submit.performClick();
        assertEquals("请选择演出时间", CircleJobsTest.toast());

        // the time must lie ahead: now is refused, next year is taken
        form.findViewById(R.id.gaoxiao_shijian_et).performClick();
        // The selector is walked by position: child 0 is a bar whose child 1 confirms, and child 1
        // holds the wheels, the first of which is the year.
        ViewGroup selector = ShadowDialog.getLatestDialog().findViewById(R.id.time_select);
        ViewGroup bar = (ViewGroup) selector.getChildAt(0), wheels = (ViewGroup) selector.getChildAt(1);
        bar.getChildAt(1).performClick();
        assertEquals("发布时间必须大于当前时间", CircleJobsTest.toast());
        android.widget.NumberPicker year = (android.widget.NumberPicker) wheels.getChildAt(0);
        // One year ahead passes the check, and the form's text then begins with that year.
        year.setValue(year.getValue() + 1);
        bar.getChildAt(1).performClick();
        String time = ((TextView) form.findViewById(R.id.gaoxiao_shijian_et)).getText().toString();
        assertTrue(time, time.startsWith(String.valueOf(year.getValue())));

        ((TextView) form.findViewById(R.id.gaoxiao_didian_et)).setText("学院音乐厅");
        ((TextView) form.findViewById(R.id.gaoxiao_xiangqing_et)).setText("声乐系师生联袂演出。");
        submit.performClick();
        assertEquals("请选择封面图片", CircleJobsTest.toast());
        form.findViewById(R.id.gaoxiao_fengmian_img).performClick();
        pickPicture(form, "cover.png");
        submit.performClick();
        assertEquals("请选择正文图片", CircleJobsTest.toast());
        row(form, R.id.release_cover, 0).performClick();
        pickPicture(form, "inside.png");
        // The body picture list grows to two rows once the picked picture is added.
        assertEquals(2, rows(form, R.id.release_cover));

        submit.performClick();
        // Uploading both pictures and creating the record take time, so a long settle comes before
        // the success intent is read.
        settle(3000);
        Intent done = next();
        assertNotNull("the success page", done);
        assertEquals(com.zaldatia.jzs.ui.activity.my.GXFaBuSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The success page is built as well, so that its start-up runs with the intent it
        // receives.
        Robolectric.buildActivity(com.zaldatia.jzs.ui.activity.my.GXFaBuSuccessActivity.class, done).setup();
        assertEquals(before + 1, backend.store().list("performs").size());
        JsonObject p = backend.store().list("performs").get(before);
        assertEquals("声乐系秋季音乐会", p.get("perform_name").getAsString());
        assertEquals(1, p.get("uid").getAsInt());
        // sid must resolve to the picked school's name, playtime must equal the shown time, and
        // the cover and the introduction must hold uploaded paths, the body picture as an img tag.
        assertEquals(schoolName, backend.store().byId("schools", p.get("sid").getAsString()).get("name").getAsString());
        assertEquals(time, p.get("playtime").getAsString());
        assertTrue(p.get("cover").getAsString().contains("/media/upload/"));
        assertTrue(p.get("introduction").getAsString().contains("<img src="));
    }
}
