/*
 * Robolectric tests that drive the reading screens end to end against a Backend started fresh
 * before each test, whose store the tests seed with orders, memberships and notes and later
 * inspect. Each screen is opened with the string extras its caller would put on the intent, or
 * with the very intent a previous screen started. The test lets the screen's loading finish with
 * settle, then checks its views, the next started activity taken from the application shadow, the
 * local download records in DBHelpUtil and the rows the backend stored. Setup must run before any
 * screen is built: it publishes the backend URL, writes the login, installs a PlayService in
 * AppCache, registers binders for the bound services and gives the shadow media player durations
 * for three tracks.
 */
package com.zaldatia.jzs.ui.activity.read;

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
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.my.DownHisActvity;
import com.zaldatia.jzs.ui.activity.my.DownListActivity;
import com.zaldatia.jzs.ui.activity.my.PDFActivity;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.activity.original.OriginalSongActivity;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.NewMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMuiscListActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicSearchActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.WorksIntroductionActivity;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.io.File;
import java.lang.reflect.Field;

import me.wcy.lrcview.LrcView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The reading jobs against the replacement backend, each screen started with the extras its
 * callers give, logged in as user 1 (小明) and with the app-wide PlayService bound as MainActivity
 * binds it: the catalogue search and list, the score with its pay gate, download and paging, the
 * accompaniment, the read-aloud with its 20 % trial, videos, original songs, downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadJobsTest {
    /**
     * Replaced by a new instance in the tests that stop it midway; down() stops whichever instance
     * is current at the end.
     */
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        // Set before any screen is built; a test that restarts the backend sets it again, because
        // the new instance has its own URL.
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // loginPrefs is static, so it is cleared on a null receiver; this happens before
        // PreferencesUtil writes the uid and name below.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
        // The service is built and created through Robolectric's controller, so its onCreate has
        // run before any screen uses it.
        AppCache.setPlayService(Robolectric.buildService(PlayService.class).create().get());
        // the screens that bind the play service themselves get its own binder, as on the phone
        for (Class<? extends android.app.Service> s : java.util.Arrays.asList(PlayService.class, com.zaldatia.jzs.audio.MusicPlayerService.class)) {
            // Each service is created only to obtain the binder from its onBind; a bindService for
            // an Intent equal to new Intent(app, s) is then connected to that binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, s), new android.content.ComponentName(app, s),
                    Robolectric.buildService(s).create().get().onBind(new Intent(app, s)));
        }
        // the host's media player knows the tracks as one minute long
        for (String track : new String[] {"read7.mp3", "acc5.mp3", "sing8.mp3"}) {
            // The data source must equal the URL the player is given, byte for byte.
            // MediaInfo(60_000, 0) sets a 60 s duration and no preparation delay, so a 20 % trial
            // ends at 12 s, inside the settle(14000) of the read-aloud test.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(backend.url() + "/media/audio/" + track),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * The shadow removes the intent it returns, so each call consumes one started activity; null
     * means nothing was started since the last call.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Extras are read in key/value pairs and all are put as strings; because the loop stops at i +
     * 1 < kv.length, a trailing key without a value is dropped. setup() takes the activity through
     * create, start and resume before settle(2500) runs.
     */
    private static <T extends Activity> T open(Class<T> cls, String... kv) throws InterruptedException {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < kv.length; i += 2) in.putExtra(kv[i], kv[i + 1]);
        T a = Robolectric.buildActivity(cls, in).setup().get();
        settle(2500);
        return a;
    }

    /**
     * Uses the intent a previous screen started, so the new screen gets exactly the extras its
     * caller set.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent started) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, started).setup().get();
        settle(2500);
        return a;
    }

    /**
     * The view must exist and be a TextView; otherwise this throws instead of returning.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 720, 1400);
        return r;
    }

    /** Drags a view by dy px as a finger does (negative: upwards). */
    private static void drag(View v, float dy) {
        // The gesture is DOWN at the view's centre, then ten MOVEs 40 ms apart, each adding dy/10,
        // then UP at 440 ms at the full offset. With dy = -1200, each move is 120 px and the
        // finger ends 1200 px above where it started.
        long t0 = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + k * 40, MotionEvent.ACTION_MOVE, x, y + dy * k / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 440, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Writes a paid order straight into the backend store for uid 1, so the next screen that asks
     * finds the item bought; gid must parse as an int.
     */
    private void pay(String gid, int type) {
        backend.store().add("orders", Backend.obj("uid", 1, "gid", Integer.parseInt(gid), "type", type, "paid", 1));
    }

    /**
     * True while a fragment tagged "BottomDialogFragment" is in the support fragment manager.
     */
    private boolean paySheetShown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null;
    }

    @Test
    public void catalogueSearchListsEachKindAndOpensItsScreen() throws Exception {
        ReadMusicSearchActivity search = open(ReadMusicSearchActivity.class);
        assertTrue("recommendations of 歌谱", list(search, R.id.read_music_search_recommend).getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.read_music_search_edit)).setText("我爱");
        settle(2000);
        RecyclerView prompt = list(search, R.id.read_music_search_prompt);
        assertEquals(1, prompt.getAdapter().getItemCount());
        prompt.getChildAt(0).performClick();
        // The prompt passes the full title and the type as string extras to the list screen.
        Intent toList = next();
        assertEquals(ReadMuiscListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("我爱你中国", toList.getStringExtra("name"));
        assertEquals("1", toList.getStringExtra("type"));

        // Opened with the captured intent, so the list screen loads by the title and type the
        // search gave it.
        ReadMuiscListActivity rl = open(ReadMuiscListActivity.class, toList);
        RecyclerView rows = list(rl, R.id.read_music_list_recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("我爱你中国", text(rows.getChildAt(0), R.id.read_music_list_item_name));
        rows.getChildAt(0).performClick();
        Intent score = next();
        assertEquals(MusicActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("1", score.getStringExtra("track_id"));

        // the 范读 tab lists the audio track and the read-aloud video; the video opens by its id
        findText(rl.getWindow().getDecorView(), "范读").performClick();
        settle(2000);
        rows = list(rl, R.id.read_music_list_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        assertEquals(ReadMusicActivity.class.getName(), next().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        Intent video = next();
        assertEquals(ReadVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("video_id"));

        // The 作品简介 tab reuses the same RecyclerView, so the list is measured again after the
        // switch.
        findText(rl.getWindow().getDecorView(), "作品简介").performClick();
        settle(2000);
        rows = list(rl, R.id.read_music_list_recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent work = next();
        assertEquals(WorksIntroductionActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("id"));
        WorksIntroductionActivity intro = open(WorksIntroductionActivity.class, work);
        assertEquals("《我爱你中国》作品简介", text(intro.getWindow().getDecorView(), R.id.base_activity_title_text));
        View face = intro.findViewById(R.id.web_face);
        // Compares the cover's laid-out width with its parent's width, not with a fixed number of
        // pixels.
        assertEquals("the cover spans the screen", ((View) face.getParent()).getWidth(), face.getWidth());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals s exactly. isShown needs
     * every ancestor to be visible, so labels on hidden pages are skipped. From a match it climbs
     * to the nearest clickable ancestor, so that performClick reaches the tab or row. If none is
     * clickable it returns the topmost View ancestor. It returns null when there is no match, and
     * the callers then fail on their performClick.
     */
    private static View findText(View v, String s) {
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void catalogueRefusesEmptySearchAsksForMissingItemsAndShowsFailure() throws Exception {
        ReadMusicSearchActivity search = open(ReadMusicSearchActivity.class);
        // The search is clicked with the field empty; the toast and assertNull(next()) show that
        // it neither searched nor opened a screen.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // nothing found: the note dialog; an empty note is refused, a note is stored as feedback
        ReadMuiscListActivity rl = open(ReadMuiscListActivity.class, "name", "没有这首歌", "type", "1");
        // No item matches the title, so the list screen opens its note dialog while it is created.
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        // Counted first so that the record added by this test is found at index before, whatever
        // the store was seeded with.
        int before = backend.store().list("feedback").size();
        note.findViewById(R.id.btn_pos).performClick();
        settle(500);
        assertEquals(before, backend.store().list("feedback").size());
        ((EditText) note.findViewById(R.id.et_context)).setText("请上传没有这首歌的歌谱");
        note.findViewById(R.id.btn_pos).performClick();
        settle(1500);
        // A new record is appended at the end, so the first one added after the count sits at
        // index before.
        JsonObject fb = backend.store().list("feedback").get(before);
        assertEquals("请上传没有这首歌的歌谱", fb.get("content").getAsString());
        // The stored kind equals the "type" extra the list screen was opened with.
        assertEquals("1", fb.get("kind").getAsString());
        assertTrue(rl.isFinishing());

        // the backend down: the list shows its failure view
        backend.stop();
        ReadMuiscListActivity failed = open(ReadMuiscListActivity.class, "name", "我爱", "type", "1");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view_fail).getVisibility());
        // A new backend is started and its URL published again, so later steps and down() have a
        // running instance.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @Test
    public void catalogueTabOpenedAfterLoadingMoreListsItsFirstPage() throws Exception {
        ReadMuiscListActivity rl = open(ReadMuiscListActivity.class, "name", "我爱你中国", "type", "1");
        // Pulls the list upwards by 1200 px to load the next page before the tab is switched.
        drag(rl.findViewById(R.id.read_music_list_refresh), -1200);
        settle(1500);
        findText(rl.getWindow().getDecorView(), "范读").performClick();
        settle(2000);
        // After the earlier load of a further page, the 范读 tab still shows just its two rows, not
        // rows appended to that page.
        assertEquals(2, list(rl, R.id.read_music_list_recycler).getAdapter().getItemCount());
    }

    @Test
    public void scorePreviewStopsAtTheLastPageUntilBoughtAndFreeScoreDownloadsAndOpens() throws Exception {
        MusicActivity paid = open(MusicActivity.class, "name", "歌谱", "track_id", "2");
        settle(1500);
        PDFView pdf = paid.findViewById(R.id.oreadmusic_search_original_songdetail_pdf);
        assertEquals("the score's pages (drawn blank on this host)", 5, pdf.getPageCount());
        assertEquals("¥5.0", text(paid.getWindow().getDecorView(), R.id.accompanimentPrice));
        // Six drags of 1200 px each are more than enough to reach the end of the document; pages
        // are counted from zero, so page 4 is the last of five.
        for (int i = 0; i < 6; i++) drag(pdf, -1200);
        settle(300);
        assertEquals(4, pdf.getCurrentPage());
        assertEquals("the last page of an unbought score warns", View.VISIBLE, paid.findViewById(R.id.rl_warning).getVisibility());
        paid.findViewById(R.id.xiazai_btn).performClick();
        settle(300);
        assertTrue("download of an unbought score asks to pay", paySheetShown(paid));
        paid.findViewById(R.id.orginalsong_accompaniment_member).performClick();
        assertEquals(PurchaseActivity.class.getName(), next().getComponent().getClassName());
        // There is one download record at this point; the free score below brings it to two, while
        // the unpaid attempts above are checked only through the pay sheet and the purchase
        // screen.
        assertTrue(backend.store().list("downloads").size() == 1);

        // a free score downloads itself, is listed as a local download and opens in the reader
        MusicActivity free = open(MusicActivity.class, "name", "歌谱", "track_id", "1");
        settle(1500);
        Intent reader = next();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(new File(reader.getStringExtra("LocFilePath")).exists());
        assertTrue(free.isFinishing());
        // The list with type 1 holds the score; the accompaniment test below uses type 2.
        assertEquals("我爱你中国", DBHelpUtil.getDownLists(1).get(0).getName());
        assertEquals(2, backend.store().list("downloads").size());
        PDFActivity read = open(PDFActivity.class, reader);
        PDFView pages = read.findViewById(R.id.pdf_read);
        assertEquals(5, pages.getPageCount());
        // A single 1500 px upward drag is enough to leave the first page.
        drag(pages, -1500);
        settle(300);
        assertTrue(pages.getCurrentPage() > 0);
    }

    @Test
    public void accompanimentPlaysAndDownloadsOnlyForMembersThenPlaysFromDownloads() throws Exception {
        AccompanimentActivity acc = open(AccompanimentActivity.class, "name", "伴奏", "track_id", "5");
        settle(1000);
        acc.findViewById(R.id.iv_play_bar_play).performClick();
        settle(1500);
        // Any of these is taken as proof that playback started: playing, pausing, or a total time
        // shown in the play bar.
        assertTrue("the accompaniment plays", AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPausing()
                || !text(acc.getWindow().getDecorView(), R.id.tv_total_time).isEmpty());
        acc.findViewById(R.id.orginalsong_accompaniment_member).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        assertTrue(members.isShowing());
        // Without a membership, the member button only opens the dialog and stores no
        // accompaniment download.
        assertTrue(DBHelpUtil.getDownLists(2).isEmpty());
        members.dismiss();

        // an accompaniment member downloads it; it is listed with the speed and pitch chosen
        JsonArray ms = new JsonArray();
        // A member_type 4 entry is added to user 1's members in the store before the screen is
        // opened, so the new screen sees the membership when it loads.
        ms.add(Backend.obj("member_type", 4));
        backend.store().user("1").add("members", ms);
        AccompanimentActivity member = open(AccompanimentActivity.class, "name", "伴奏", "track_id", "5");
        member.findViewById(R.id.orginalsong_accompaniment_member).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        // The dialog is confirmed only if it is an AlertDialog that is showing; otherwise the
        // download is expected to start without it.
        if (mobile instanceof android.support.v7.app.AlertDialog && mobile.isShowing()) { // on mobile data it asks first
            ((android.support.v7.app.AlertDialog) mobile).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        settle(2000);
        assertEquals(1, DBHelpUtil.getDownLists(2).size());
        assertTrue(new File(DBHelpUtil.getDownLists(2).get(0).getLocalPath()).exists());
        // Index 1 is the record added by this download, after the one already in the store.
        assertEquals("2", backend.store().list("downloads").get(1).get("track_type").getAsString());

        DownListActivity downs = open(DownListActivity.class);
        findText(downs.getWindow().getDecorView(), "伴奏").performClick();
        settle(500);
        // The 伴奏 tab's fragment is the second one in the manager, and its list is laid out the
        // same way list() does it.
        RecyclerView rows = downs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.down_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1400);
        rows.getChildAt(0).performClick();
        Intent local = next();
        assertEquals(NewMusicActivity.class.getName(), local.getComponent().getClassName());
        NewMusicActivity player = open(NewMusicActivity.class, local);
        assertEquals("Caro mio ben（伴奏）", text(player.getWindow().getDecorView(), R.id.base_activity_title_text));
    }

    @Test
    public void readAloudStopsAtTwentyPercentUnlessBought() throws Exception {
        ReadMusicActivity trial = open(ReadMusicActivity.class, "name", "范读", "track_id", "7");
        // The lyrics are checked before playback starts, so they must come from the screen's own
        // load.
        assertTrue("the synced lyrics", ((LrcView) trial.findViewById(R.id.lrc_view_full)).hasLrc());
        trial.findViewById(R.id.iv_play_bar_play).performClick();
        // 14 s of settling passes the 12 s mark, which is 20 % of the 60 s duration given to
        // read7.mp3 in setup.
        settle(14000);
        assertFalse("stopped at 20 %", AppCache.getPlayService().isPlaying());
        assertTrue(paySheetShown(trial));
        trial.finish();

        // The purchase is written into the store before the second screen opens, so that screen
        // loads the track as bought.
        pay("7", 5);
        // A new PlayService replaces the one the trial screen stopped before the bought screen
        // opens.
        AppCache.setPlayService(Robolectric.buildService(PlayService.class).create().get());
        ReadMusicActivity bought = open(ReadMusicActivity.class, "name", "范读", "track_id", "7");
        assertEquals("已购买", text(bought.getWindow().getDecorView(), R.id.lijigoumai));
        bought.findViewById(R.id.iv_play_bar_play).performClick();
        // The same 14 s that stopped the trial leaves a bought track still playing.
        settle(14000);
        assertTrue("a bought track plays on", AppCache.getPlayService().isPlaying());
        assertFalse(paySheetShown(bought));
    }

    @Test
    public void readAloudVideoAndSungDemoShowTheirItem() throws Exception {
        ReadVideoActivity video = open(ReadVideoActivity.class, "name", "范读", "video_id", "12");
        assertEquals("《我爱你中国》朗读示范", text(video.getWindow().getDecorView(), R.id.vocal_class_video_name));
        View past = list(video, R.id.vocal_class_wangqihuigu_rc).getChildAt(0);
        assertEquals("the 范读目录 row's song", "作曲：Giordani", text(past, R.id.pastComposer));
        assertEquals("调号：意大利语", text(past, R.id.pastSignature));
        // The sung demo is opened by track_id, while the read-aloud video above is opened by
        // video_id.
        MuiscVideoActivity sung = open(MuiscVideoActivity.class, "name", "范唱", "track_id", "8");
        assertEquals("陈老师，青年歌唱家。", text(sung.getWindow().getDecorView(), R.id.read_music_detail_video_singer_introduction));
    }

    @Test
    public void readAloudVideoThatFailsToLoadSaysSoAndIgnoresShare() throws Exception {
        // The backend is stopped before the screen opens, so its first load fails.
        backend.stop();
        ReadVideoActivity video = open(ReadVideoActivity.class, "name", "范读", "video_id", "12");
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // Tapping the more/share button after the failed load must leave the screen open.
        video.findViewById(R.id.base_activity_more).performClick();
        assertFalse(video.isFinishing());
        // A new backend is started and its URL published again before down() runs.
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @Test
    public void originalSongsListDetailAndUnpaidDownloadAsksToPay() throws Exception {
        OriginalSongActivity songs = open(OriginalSongActivity.class);
        RecyclerView rows = list(songs, R.id.orginalsong_recycler);
        // The second row is clicked, so the detail screen must receive that row's id, "2".
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        Intent detail = next();
        assertEquals(OriginalSongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("original_id"));
        OriginalSongDetailActivity d = open(OriginalSongDetailActivity.class, detail);
        assertEquals("远方的歌", text(d.getWindow().getDecorView(), R.id.orginalsong_demonstration_name));
        findText(d.getWindow().getDecorView(), "歌谱").performClick();
        settle(1500);
        // The 歌谱 tab's fragment is taken as the first one in the detail screen's fragment manager.
        View score = d.getSupportFragmentManager().getFragments().get(0).getView();
        score.findViewById(R.id.xiazai_btn).performClick();
        settle(300);
        assertTrue(paySheetShown(d));
        // The unpaid attempt adds no download record; the count stays at one.
        assertEquals(1, backend.store().list("downloads").size());

        // a free score (song 1) downloads, and the download is recorded on the server
        OriginalSongDetailActivity free = open(OriginalSongDetailActivity.class, "original_id", "1");
        findText(free.getWindow().getDecorView(), "歌谱").performClick();
        settle(1500);
        // Song 1's score is free, so its download button starts a download instead of showing the
        // pay sheet.
        free.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xiazai_btn).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        if (mobile instanceof android.support.v7.app.AlertDialog && mobile.isShowing()) {
            ((android.support.v7.app.AlertDialog) mobile).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        settle(2000);
        assertEquals(2, backend.store().list("downloads").size());
        // The new record is the second one and is stored under the song's title.
        assertEquals("晨光", backend.store().list("downloads").get(1).get("name").getAsString());
    }

    @Test
    public void downloadsListLocalScoresOpenAndDeleteAndShowTheServerHistory() throws Exception {
        File pdf = new File(app.getCacheDir(), "local.pdf");
        // Only a small PDF header is written; the test needs a file that exists at the stored path
        // and that deletion should remove.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n".getBytes());
        // The last argument is the list type; 1 is the list getDownLists(1) reads below.
        DBHelpUtil.addDownLocal("本地歌谱", "词", "曲", "C调", pdf.getPath(), 1);
        DownListActivity downs = open(DownListActivity.class);
        RecyclerView rows = list(downs, R.id.down_list);
        assertEquals("本地歌谱", text(rows.getChildAt(0), R.id.down_item_name));
        rows.getChildAt(0).performClick();
        Intent reader = next();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the stored path unchanged, not a copy of the file.
        assertEquals(pdf.getPath(), reader.getStringExtra("LocFilePath"));

        // delete: the row's menu, then the confirm, removes the record and the file
        rows.getChildAt(0).findViewById(R.id.down_item_delete).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(300);
        assertTrue(DBHelpUtil.getDownLists(1).isEmpty());
        assertFalse(pdf.exists());

        DownHisActvity his = open(DownHisActvity.class);
        RecyclerView history = list(his, R.id.down_list);
        // The history comes from the server, not from the local records deleted above, so it still
        // lists one item.
        assertEquals(1, history.getAdapter().getItemCount());
        assertNotNull(findText(his.getWindow().getDecorView(), "Caro mio ben"));
    }
}
