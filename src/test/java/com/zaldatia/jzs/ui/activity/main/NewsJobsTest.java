/*
 * Exercises the app's message, news, comment, feedback and picture screens through Robolectric
 * taps, backed by a local Backend started for each test. up() also binds PlayService to a
 * Robolectric-built instance and grants storage, so screens that need them can start. tap() drains
 * earlier started intents before clicking, so each intent it returns comes only from that click.
 * open() retargets any given intent at the class under test, and row() scrolls a RecyclerView so
 * the requested holder exists. Assertions read both the views and the live JSON in
 * backend.store(), and a few tests stop and restart the server to reach failure views.
 */
package com.zaldatia.jzs.ui.activity.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Messages, news, comments, feedback and the picture viewer of the Java program against the
 * replacement backend: the inbox opens each message by its type; the music and study-abroad news
 * lists open the article, whose like toggles and whose notification switch flips; comments are
 * listed, added with a rating (empty text refused) and deleted by their writer; feedback needs its
 * content and phone, and its replies show in the history; pictures open full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Resets the static cached preferences so this test's saved uid, password and name are the
        // ones read.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Any bindService for PlayService receives the binder of a service built here, instead of
        // no connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                Robolectric.buildService(PlayService.class).create().get().onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferencesUtil.saveString("uid", "1");
        // Unlike the other two test classes, a password is saved along with uid and name.
        PreferencesUtil.saveString("password", "123456");
        PreferencesUtil.saveString("Name", "小明");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Clears what was started before, taps, lets the tap's request come back, returns what it started. */
    private Intent tap(View v) throws InterruptedException {
        // The empty loop body is intended: it discards every queued intent until null, so the
        // intent returned below is one the tap started. A null result means the tap started
        // nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        v.performClick();
        settle(800);
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) throws InterruptedException {
        // A null intent builds with Robolectric's default. Otherwise setClassName changes the
        // given intent in place to target cls, so blank intents from new Intent() and captured
        // intents both open the right class.
        T a = Robolectric.buildActivity(cls, i == null ? null : i.setClassName(RuntimeEnvironment.getApplication(), cls.getName())).setup().get();
        settle(1500);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int listId, int n) throws InterruptedException {
        RecyclerView list = a.findViewById(listId);
        // Scrolling first lets the holder be laid out; findViewHolderForAdapterPosition returns
        // null for an unbound position, which would throw here.
        list.scrollToPosition(n);
        settle(100);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static int rows(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private List<JsonObject> comments(String kind, int item) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : backend.store().list("comments")) {
            // Keeps the store's order, so an index into the result counts comments in the order
            // they were added.
            if (Store.s(c, "kind").equals(kind) && Store.i(c, "item_id") == item) out.add(c);
        }
        return out;
    }

    @Test
    public void inboxOpensEachMessageByItsType() throws Exception {
        // A null intent opens the inbox with no extras.
        NewsActivity inbox = open(NewsActivity.class, null);
        // the messages to everyone and to this user, newest first: maintenance (4), member (3), new version (2)
        assertEquals(3, rows(inbox, R.id.news_recyclerview));
        // Row 0 is a notice, and tapping it starts no activity.
        assertNull("a notice opens nothing", tap(row(inbox, R.id.news_recyclerview, 0)));

        Intent member = tap(row(inbox, R.id.news_recyclerview, 1));
        MemberDetailActivity md = open(MemberDetailActivity.class, member);
        assertEquals("会员开通提醒", text(md, R.id.news_remind_title));
        assertEquals("您可以开通会员，畅享曲谱与伴奏。", text(md, R.id.news_remind_content));

        Intent system = tap(row(inbox, R.id.news_recyclerview, 2));
        // The system message row passes its id as the string extra fid.
        assertEquals("1", system.getStringExtra("fid"));
        NewsDetailActivity nd = open(NewsDetailActivity.class, system);
        assertEquals("新版本上线", text(nd, R.id.news_detail_title));
        // A system message hides the member title block.
        assertEquals(View.GONE, nd.findViewById(R.id.news_remind_title).getVisibility());

        // a member message opened by its id (as a push does) shows the member block instead
        NewsDetailActivity push = open(NewsDetailActivity.class, new Intent().putExtra("fid", "2"));
        assertEquals("会员开通提醒", text(push, R.id.news_remind_title));
        assertEquals(View.VISIBLE, push.findViewById(R.id.memberExplain).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.news_detail_title).getVisibility());
    }

    @Test
    public void inboxTextMessageShowsItsHourAsTimeAndItsDayAsDate() throws Exception {
        // Row 0 is the maintenance notice.
        View notice = row(open(NewsActivity.class, null), R.id.news_recyclerview, 0);
        // the maintenance notice, sent 2023-05-08 20:00:00
        assertEquals("20:00", ((TextView) notice.findViewById(R.id.news_remind_time)).getText().toString());
        // Time and date are two formats of the same send timestamp: hour and minute in one view,
        // the day in the other.
        assertEquals("2023-05-08", ((TextView) notice.findViewById(R.id.news_remind_date)).getText().toString());
    }

    @Test
    public void newsListsOpenTheArticleWhoseLikeTogglesAndWhoseSwitchFlips() throws Exception {
        JournalismActivity list = open(JournalismActivity.class, null);
        int music = 0;
        // Only type 1 news counts toward the music total shown in the header.
        for (JsonObject n : backend.store().list("news")) if (Store.i(n, "type") == 1) music++;
        assertEquals("共计" + music, text(list, R.id.tv_type_name));
        // The list shows at most 10 rows, so with 12 music items it would hold 10.
        assertEquals(Math.min(10, music), rows(list, R.id.journalism_recycler));

        // the news switch: on as seeded; a tap turns it off on the server and in the cached pref, a second on
        JsonObject sw = backend.store().user("1").getAsJsonObject("msg").getAsJsonObject("news");
        // sw is the store's live object, so its "on" field shows the server state right after each
        // tap. The pref xinwenTZ is "11" while the switch is off and empty while it is on.
        tap(list.findViewById(R.id.tongzhi_anniu));
        assertEquals(0, sw.get("on").getAsInt());
        assertEquals("11", PreferencesUtil.getString("xinwenTZ"));
        tap(list.findViewById(R.id.tongzhi_anniu));
        assertEquals(1, sw.get("on").getAsInt());
        assertEquals("", PreferencesUtil.getString("xinwenTZ"));

        Intent open = tap(row(list, R.id.journalism_recycler, 0));
        // The first music row is article 12 in the seeded data.
        assertEquals("12", open.getStringExtra("news_id"));
        JournalismDetailActivity detail = open(JournalismDetailActivity.class, open);
        JsonObject article = backend.store().byId("news", "12");
        assertEquals(Store.s(article, "news_name"), text(detail, R.id.journalism_news_name));
        // The count is read before tapping: the first tap adds 1 and marks the praise, and the
        // second tap returns to the original count and removes the mark.
        int praise = Store.i(article, "praise");
        assertEquals(String.valueOf(praise), text(detail, R.id.journalism_praise));
        tap(detail.findViewById(R.id.journalism_praise_linear));
        assertEquals(String.valueOf(praise + 1), text(detail, R.id.journalism_praise));
        assertTrue(backend.store().marked("praises", "news", "12", "1"));
        tap(detail.findViewById(R.id.journalism_praise_linear));
        assertEquals(String.valueOf(praise), text(detail, R.id.journalism_praise));
        assertFalse(backend.store().marked("praises", "news", "12", "1"));
        // sharing reaches no app on this host (the share stand-in answers "cancelled"): nothing is counted
        tap(detail.findViewById(R.id.base_activity_more));
        // The share count stays 0 because no share completed.
        assertEquals(0, Store.i(article, "share"));

        ArtsSectionActivity abroad = open(ArtsSectionActivity.class, null);
        int study = 0;
        // The study-abroad screen counts type 2 news for its header in the same way.
        for (JsonObject n : backend.store().list("news")) if (Store.i(n, "type") == 2) study++;
        assertEquals("共计" + study, text(abroad, R.id.tv_type_name));
        Intent first = tap(row(abroad, R.id.arts_section_recycler, 0));
        // Checks through the store that the first row opens an article of type 2.
        assertEquals(2, Store.i(backend.store().byId("news", first.getStringExtra("news_id")), "type"));
        assertEquals(JournalismDetailActivity.class.getName(), first.getComponent().getClassName());
    }

    @Test
    public void anArticleThatDidNotLoadSharesNothing() throws Exception {
        // The address is kept so the backend can restart on the same port that the backend.url
        // property still names.
        String url = backend.url();
        backend.stop();
        // Article 1 is opened with the server down, so nothing loads.
        JournalismDetailActivity detail = open(JournalismDetailActivity.class, new Intent().putExtra("news_id", "1"));
        // Tapping share on an article that failed to load must leave the screen open.
        tap(detail.findViewById(R.id.base_activity_more));
        assertFalse(detail.isFinishing());
        // The port is the text after the last colon; for example, a url ending in ":41234"
        // restarts on 41234.
        backend = Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    @Test
    public void commentsAreRatedAddedOnlyWithTextAndDeletedByTheirWriter() throws Exception {
        // The seed gives article 1 one comment, written by another user.
        JournalismDetailActivity detail = open(JournalismDetailActivity.class, new Intent().putExtra("news_id", "1"));
        assertEquals("1", text(detail, R.id.journalismCommentNumber));
        // The comment count opens the list screen, titled through the name extra.
        Intent list = tap(detail.findViewById(R.id.journalismCommentLinear));
        assertEquals("新闻评论", list.getStringExtra("name"));
        CommentActivity c = open(CommentActivity.class, list);
        assertEquals(1, rows(c, R.id.commend_rv));
        assertEquals("another user's comment has no delete", View.GONE, row(c, R.id.commend_rv, 0).findViewById(R.id.tv_delete).getVisibility());

        c.findViewById(R.id.card_content).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView input = d.findViewById(R.id.edIntput);
        input.requestFocus();
        // Whitespace only counts as empty: a toast shows, the dialog stays open and the store
        // still holds one comment.
        input.setText("   ");
        d.findViewById(R.id.btn_pos).performClick();
        settle(500);
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(1, comments("news", 1).size());

        ((RatingBar) d.findViewById(R.id.ratingbar)).setRating(3);
        // Setting the rating to 3 changes the dialog's label text as well.
        assertEquals("良好，还可以.", ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        input.setText("唱得真好");
        d.findViewById(R.id.btn_pos).performClick();
        settle(1500);
        assertFalse(d.isShowing());
        // New comments are appended, so index 1 is the second comment on article 1. Its grade is
        // the rating as 3.0 and its uid is 1.
        JsonObject mine = comments("news", 1).get(1);
        assertEquals("唱得真好", Store.s(mine, "content"));
        assertEquals(3.0, Store.d(mine, "grade"), 0.0);
        assertEquals(1, Store.i(mine, "uid"));
        // The count goes from 1 to 2, and the newest comment shows at row 0.
        assertEquals("2", text(c, R.id.journalismCommentNumber));
        assertEquals("唱得真好", ((TextView) row(c, R.id.commend_rv, 0).findViewById(R.id.commend_item_content)).getText().toString());

        View delete = row(c, R.id.commend_rv, 0).findViewById(R.id.tv_delete);
        // Only the writer's own comment shows a delete button.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        settle(1500);
        // Store, list and count all return to one comment.
        assertEquals(1, comments("news", 1).size());
        assertEquals(1, rows(c, R.id.commend_rv));
        assertEquals("1", text(c, R.id.journalismCommentNumber));

        // a performance's comment screen posts against the performance
        CommtentActivity perform = open(CommtentActivity.class, new Intent().putExtra("id", "1").putExtra("type", 3));
        // The performance screen takes id "1" and type 3, and stores the comment under kind
        // "performs" for item 1.
        perform.findViewById(R.id.lineBottom).performClick();
        Dialog pd = ShadowDialog.getLatestDialog();
        pd.findViewById(R.id.edIntput).requestFocus();
        ((TextView) pd.findViewById(R.id.edIntput)).setText("演出很精彩");
        pd.findViewById(R.id.btn_pos).performClick();
        settle(1500);
        List<JsonObject> performs = comments("performs", 1);
        assertEquals("演出很精彩", Store.s(performs.get(performs.size() - 1), "content"));
    }

    @Test
    public void feedbackNeedsContentAndPhoneAndItsRepliesShowInTheHistory() throws Exception {
        // Counts the existing feedback in total and for uid 1; the history row count later builds
        // on the second number.
        int before = backend.store().list("feedback").size(), mine = 0;
        for (JsonObject f : backend.store().list("feedback")) if (Store.i(f, "uid") == 1) mine++;
        LeavingMessageActivity form = open(LeavingMessageActivity.class, null);
        assertEquals("请描述您遇到的问题或建议，我们会尽快回复。也可以留下QQ方便联系。", text(form, R.id.leaving_content));
        // An empty form is refused first for its content, then for its phone; the store must not
        // grow before both are given.
        tap(form.findViewById(R.id.leaving_message_tijiao));
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.leaving_message_content)).setText("希望增加德语艺术歌曲");
        tap(form.findViewById(R.id.leaving_message_tijiao));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().list("feedback").size());
        ((TextView) form.findViewById(R.id.leaving_message_phone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.leaving_message_qq)).setText("12345");
        tap(form.findViewById(R.id.leaving_message_tijiao));
        List<JsonObject> all = backend.store().list("feedback");
        JsonObject sent = all.get(all.size() - 1);
        // All four fields are joined and checked at once; uid is read as the string "1".
        assertEquals("希望增加德语艺术歌曲 13800000001 12345 1",
                Store.s(sent, "content") + " " + Store.s(sent, "phone") + " " + Store.s(sent, "qq") + " " + Store.s(sent, "uid"));
        assertEquals("提交成功，我们会尽快回复", ShadowToast.getTextOfLatestToast());

        // the feedback tab's form sends the same way
        MainActivity main = open(MainActivity.class, null);
        // Switches the main screen to its feedback tab; the wait lets the tab's form appear.
        main.findViewById(R.id.ll_liuyan).performClick();
        settle(1500);
        ((TextView) main.findViewById(R.id.leaving_message_content)).setText("歌谱希望能横屏");
        ((TextView) main.findViewById(R.id.leaving_message_phone)).setText("13800000001");
        // QQ is left empty here, so content and phone alone are enough to send.
        tap(main.findViewById(R.id.leaving_message_tijiao));
        all = backend.store().list("feedback");
        assertEquals("歌谱希望能横屏", Store.s(all.get(all.size() - 1), "content"));

        Intent history = tap(main.findViewById(R.id.liuyan_huifu));
        LeavingHistoricalListActivity h = open(LeavingHistoricalListActivity.class, history);
        // The history holds the user's earlier feedback plus the two sent in this test.
        assertEquals(mine + 2, rows(h, R.id.leaving_historical_list_recycler));
        // the oldest one has a reply: it shows, and reading it clears the reply badge
        Intent replied = tap(row(h, R.id.leaving_historical_list_recycler, mine + 1));
        // The list is newest first, so index mine + 1 is the last row, which is feedback 1, the
        // one with a reply.
        assertEquals("1", replied.getStringExtra("feedback_id"));
        LeavingHistorcalDetailActivity r = open(LeavingHistorcalDetailActivity.class, replied);
        assertEquals("已收到，下月上线。", text(r, R.id.leaving_historical_detail_back_content));
        assertEquals(View.VISIBLE, r.findViewById(R.id.xiaoxi_huifu_lin).getVisibility());
        // Opening a replied item sets reply_read to 1 on the server.
        assertEquals(1, Store.i(backend.store().byId("feedback", "1"), "reply_read"));
        // the newest one waits for its reply: no reply block
        LeavingHistorcalDetailActivity w = open(LeavingHistorcalDetailActivity.class, tap(row(h, R.id.leaving_historical_list_recycler, 0)));
        // Row 0 is the feedback just sent from the tab, which has no reply yet.
        assertEquals("歌谱希望能横屏", text(w, R.id.leaving_historical_detail_feedback_content));
        assertEquals(View.GONE, w.findViewById(R.id.xiaoxi_huifu_lin).getVisibility());

        // without the server the history shows its fail view
        String url = backend.url();
        backend.stop();
        // Opened with the server stopped, so the history shows its fail view.
        LeavingHistoricalListActivity off = open(LeavingHistoricalListActivity.class, null);
        assertEquals(View.VISIBLE, off.findViewById(R.id.view_fail).getVisibility());
        // Restarted on the same port, parsed as above.
        backend = Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    @Test
    public void aTappedPictureOpensFullScreenWithItsPageCount() throws Exception {
        PerformDetailActivity perform = open(PerformDetailActivity.class, new Intent().putExtra("perform_id", "1"));
        // Tapping the cover starts the picture viewer with the urls array extra.
        Intent cover = tap(perform.findViewById(R.id.perform_detail_cover));
        String[] urls = cover.getStringArrayExtra("urls");
        // The url passed is the backend address followed by the performance's stored cover path.
        assertEquals(backend.url() + Store.s(backend.store().byId("performs", "1"), "cover"), urls[0]);
        ViewPageImageActivity one = open(ViewPageImageActivity.class, cover);
        ViewPager pager = one.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // With one picture the counter text is empty.
        assertEquals("one picture has no counter", "", text(one, R.id.page_text));

        // several pictures (as a post's) open at the tapped one, with a counter that follows the pages
        ViewPageImageActivity.launch(perform, new String[] {urls[0], urls[0], urls[0]}, 1, "帖子");
        // launch starts the viewer from the performance screen; the intent is read directly
        // because no tap was made.
        ViewPageImageActivity many = open(ViewPageImageActivity.class, shadowOf(app).getNextStartedActivity());
        ViewPager p = many.findViewById(R.id.view_pager);
        assertEquals(1, p.getCurrentItem());
        // The counter is the current index plus one over the count: index 1 of 3 shows "2 / 3".
        assertEquals("2 / 3", text(many, R.id.page_text));
        assertEquals("帖子", text(many, R.id.page_wenzi));
        // Moving without animation updates the counter to "3 / 3" immediately.
        p.setCurrentItem(2, false);
        assertEquals("3 / 3", text(many, R.id.page_text));
    }
}
