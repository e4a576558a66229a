/*
 * Robolectric tests for the search screens against a Backend started fresh before each test, with
 * user 1 logged in through PreferencesUtil. The global search tests type into
 * NewSearchJiLuActivity and NewSearchAllActivity, read each of the twelve tabs through the
 * activity's fragmentList, and check the keyword history stored as a JSON array string under
 * "sousuojilu", newest first. Another test checks the history SearchForActivity keeps in the
 * database through DBHelpUtil. The section searches are run from the SECTIONS table, so one row
 * drives both the finding test and the refusing test. Toasts are read through toast(), because
 * some screens show a toast with its own view.
 */
package com.zaldatia.jzs.ui.activity.search;

import static com.zaldatia.jzs.TestHost.nextStarted;
import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.NewMingShiInfoActivity;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.SearchForActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.main.ZuiXinChuBanInfoActivity;
import com.zaldatia.jzs.ui.fragement.search.NewSearchAllFragement;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.view.flowlayout.TagFlowLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The search jobs against the replacement backend: the global search over its 12 tabs with the
 * keyword history (NewSearchJiLuActivity -> NewSearchAllActivity -> NewSearchAllFragement and its
 * row adapters), the search history kept in the database by the search adapters, and the searches
 * within one section (ui/activity/search/*Activtiy), each opening its result's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobsTest {
    /**
     * Tests that stop it start a new instance before they return, so down() stops a running
     * backend.
     */
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Logged in as user 1; the perform delete test switches to user 2 before it builds its
        // screen.
        PreferencesUtil.saveString("uid", "1");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Sets the text, then calls onEditorAction with IME_ACTION_SEARCH the way the keyboard's
     * search key does; the screen's editor listener decides whether a search runs.
     */
    private static void search(Activity a, int field, String text) {
        EditText et = a.findViewById(field);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The latest toast's text, also when it shows its own view (ToastUtils). */
    private static String toast() {
        // Returns null when no toast was shown. Without a custom view the shadow gives the text.
        // Otherwise the text comes from the first TextView in the toast's view.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return textIn(t.getView());
    }

    /**
     * Depth-first: the first TextView found ends the search, even if its text is empty; null only
     * when the tree has no TextView.
     */
    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String s = textIn(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * fragmentList is indexed by tab type: 0 is the overview, 9 teachers, 10 news and 11
     * publications in these tests. getView is null until the fragment's view exists, so this is
     * called only after setup and settle.
     */
    private static RecyclerView results(NewSearchAllActivity all, int type) {
        return ((NewSearchAllFragement) all.fragmentList.get(type)).getView().findViewById(R.id.sousuo_rv);
    }

    @Test
    public void globalSearchShowsEachKindOpensItsResultsAndKeepsTheKeywords() throws Exception {
        // Starts from an empty history, so the JSON checks below see only this test's keywords.
        PreferencesUtil.saveString("sousuojilu", "");
        // The controller is kept so the history screen can be paused, stopped and later restarted
        // to re-read the stored keywords.
        ActivityController<NewSearchJiLuActivity> jilu = Robolectric.buildActivity(NewSearchJiLuActivity.class).setup();
        search(jilu.get(), R.id.sousuojilu_et, "意大利");
        Intent open = nextStarted();
        assertEquals(NewSearchAllActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("意大利", open.getStringExtra("keyWord"));
        // The keyword is stored before the results screen opens.
        assertEquals("[\"意大利\"]", PreferencesUtil.getString("sousuojilu"));
        jilu.pause().stop();

        NewSearchAllActivity all = Robolectric.buildActivity(NewSearchAllActivity.class, open).setup().get();
        settle(2500);
        assertEquals(12, all.fragmentList.size());
        // The overview shows only the kinds that have hits, each under its title: the first is 范读.
        RecyclerView overview = results(all, 0);
        // The first overview row's title bar is hidden, while the row at index 2 shows the 范读
        // title.
        assertEquals(View.GONE, overview.getChildAt(0).findViewById(R.id.sousuo_ont_title_rel).getVisibility());
        assertEquals("范读", ((TextView) overview.getChildAt(2).findViewById(R.id.sousuo_ont_title)).getText().toString());
        assertEquals(View.VISIBLE, overview.getChildAt(2).findViewById(R.id.sousuo_ont_title_rel).getVisibility());
        // Each kind's tab holds only its own rows: 2 teachers, 1 publication, no news.
        assertEquals(2, results(all, 9).getAdapter().getItemCount());
        assertEquals(1, results(all, 11).getAdapter().getItemCount());
        assertEquals(0, results(all, 10).getAdapter().getItemCount());
        assertEquals("意大利艺术歌曲集", ((TextView) results(all, 11).getChildAt(0).findViewById(R.id.item_gaoxiao_name)).getText().toString());

        results(all, 9).getChildAt(0).performClick();
        Intent teacher = nextStarted();
        assertEquals(NewMingShiInfoActivity.class.getName(), teacher.getComponent().getClassName());
        // The teacher id travels as an int extra, while the publication and news ids travel as
        // strings.
        assertEquals(3, teacher.getIntExtra("id", 0));
        results(all, 11).getChildAt(0).performClick();
        Intent book = nextStarted();
        assertEquals(ZuiXinChuBanInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("2", book.getStringExtra("id"));

        // A new keyword searches every tab again and goes first into the history; the history
        // screen shows both when it comes back.
        search(all, R.id.sousuojilu_et, "茶花女");
        settle(2000);
        assertEquals(1, results(all, 10).getAdapter().getItemCount());
        results(all, 10).getChildAt(0).performClick();
        Intent news = nextStarted();
        assertEquals(JournalismDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2", news.getStringExtra("news_id"));
        // The newer keyword goes to the front of the array.
        assertEquals("[\"茶花女\",\"意大利\"]", PreferencesUtil.getString("sousuojilu"));
        // Restarting and resuming the kept history screen makes it show both keywords, the newest
        // first.
        jilu.restart().resume();
        settle(300);
        TagFlowLayout chips = jilu.get().findViewById(R.id.sousuojilu_flow);
        assertEquals(2, chips.getChildCount());
        assertEquals("茶花女", ((TextView) chips.getChildAt(0)).getText().toString());
        // Tapping a chip opens the results for that chip's keyword.
        chips.getChildAt(1).performClick();
        assertEquals("意大利", nextStarted().getStringExtra("keyWord"));
        // The bin empties the history.
        jilu.get().findViewById(R.id.souduojilu_lajitong).performClick();
        assertEquals("[]", PreferencesUtil.getString("sousuojilu"));
    }

    @Test
    public void globalSearchRefusesAnEmptyKeywordTakesANoteWhenNothingIsFoundAndReportsAFailure() throws Exception {
        PreferencesUtil.saveString("sousuojilu", "");
        // Opened with its keyword directly, with no history screen in front, so nothing is written
        // to the history here.
        Intent open = new Intent(app, NewSearchAllActivity.class).putExtra("keyWord", "歌剧");
        NewSearchAllActivity all = Robolectric.buildActivity(NewSearchAllActivity.class, open).setup().get();
        settle(2000);
        int operaNews = results(all, 10).getAdapter().getItemCount();
        assertTrue(operaNews > 0);

        // An empty (or blank) keyword is refused: no new search, nothing kept.
        search(all, R.id.sousuojilu_et, "  ");
        settle(800);
        assertEquals("请输入搜索内容", toast());
        assertEquals(operaNews, results(all, 10).getAdapter().getItemCount());
        assertEquals("", PreferencesUtil.getString("sousuojilu"));

        // Nothing found: the overview asks for a note, which goes to the backend with the tab's type.
        int notes = backend.store().list("feedback").size();
        // This keyword finds nothing, which makes the overview open the note dialog.
        search(all, R.id.sousuojilu_et, "没有这个词");
        settle(2000);
        assertEquals(0, results(all, 10).getAdapter().getItemCount());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming with an empty note is refused with a toast before anything is sent.
        ask.findViewById(R.id.btn_pos).performClick();
        assertEquals("请输入留言内容", toast());
        ((EditText) ask.findViewById(R.id.et_context)).setText("想看这部作品");
        ask.findViewById(R.id.btn_pos).performClick();
        settle(1500);
        assertEquals(notes + 1, backend.store().list("feedback").size());
        // The note's kind is "0", the overview tab's type.
        assertEquals("0", backend.store().list("feedback").get(notes).get("kind").getAsString());
        assertEquals("提交成功!", toast());

        // A failed request says so.
        backend.stop();
        search(all, R.id.sousuojilu_et, "卡门");
        settle(2000);
        assertEquals("查询失败", toast());
        // A new backend is started so that down() has a running instance to stop.
        backend = Backend.start(0);
    }

    @Test
    public void searchHistoryIsKeptInTheDatabaseAndDeletedFromItsRow() throws Exception {
        // Clears every type "5" record, so the history count below starts from zero.
        DBHelpUtil.deleteTypeRecords("5");
        SearchForActivity first = Robolectric.buildActivity(SearchForActivity.class).setup().get();
        settle(1500);
        RecyclerView hot = first.findViewById(R.id.popular_recommendation);
        // The popular list shows exactly as many words as the store's hot_words table holds.
        assertEquals(backend.store().list("hot_words").size(), hot.getAdapter().getItemCount());
        String word = ((TextView) hot.getChildAt(0).findViewById(R.id.rearch_recommendation_tv)).getText().toString();
        // Tapping a hot word both searches with it and records it in the database under type "5".
        hot.getChildAt(0).performClick();
        settle(1500);
        assertEquals(word, DBHelpUtil.getRecordsLists("5").get(0).getName());
        RecyclerView shown = first.findViewById(R.id.search_neirong_rv);
        assertTrue(shown.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) shown.getChildAt(0).findViewById(R.id.search_show_title_2)).getText().toString().contains(word));

        // A second instance reads the history from the database, which shows that the record
        // outlived the first screen.
        SearchForActivity again = Robolectric.buildActivity(SearchForActivity.class).setup().get();
        settle(1000);
        RecyclerView history = again.findViewById(R.id.historcal_record);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals(word, ((TextView) history.getChildAt(0).findViewById(R.id.rearch_history_tv)).getText().toString());
        // The row's delete icon removes the row from the adapter and the record from the database
        // at once.
        history.getChildAt(0).findViewById(R.id.rearch_history_iv).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(DBHelpUtil.getRecordsLists("5").isEmpty());
    }

    /** One section search: its screen (with the extras its list gives), a keyword, the result's screen and extra. */
    private static final Object[][] SECTIONS = {
            {OperaListSearchActivtiy.class, "type_title=歌剧音乐会", "卡门", OpearDetailActivtiy.class, "video_id", "7"},
            {FamousSingerSearchActivtiy.class, "", "帕瓦罗蒂", VocalMusicDetailActivity.class, "video_id", "4"},
            {VocalMusicClassSearchActivtiy.class, "", "呼吸", VocalMusicDetailActivity.class, "video_id", "1"},
            {MasterSearchActivtiy.class, "", "高音突破", VocalMusicDetailActivity.class, "video_id", "11"},
            {NewsSearchActivtiy.class, "", "茶花女", JournalismDetailActivity.class, "news_id", "2"},
            {MatchSearchActivtiy.class, "", "合唱", MatchDetailActivity.class, "match_id", "3"},
            {PerformSearchActivtiy.class, "", "室内乐", PerformDetailActivity.class, "perform_id", "2"},
    };

    /**
     * The extra is written as "key=value" and split at the first '='. For example,
     * "type_title=歌剧音乐会" gives key "type_title" and value "歌剧音乐会". An empty string means no extra;
     * a non-empty string without '=' would throw from substring.
     */
    private static Intent start(Object[] section) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) section[0]);
        String extra = (String) section[1];
        if (!extra.isEmpty()) i.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        return i;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eachSectionSearchFindsByKeywordAndOpensTheResult() throws Exception {
        // The columns of each row are: the screen, its extra, the keyword, the expected target
        // screen, that screen's extra key and the expected value.
        for (Object[] section : SECTIONS) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) section[0], start(section)).setup().get();
            ((EditText) a.findViewById(R.id.search_edittext)).setText((String) section[2]);
            settle(2500);
            RecyclerView list = a.findViewById(R.id.search_neirong_rv);
            assertEquals(section[0] + " finds one", 1, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) section[3]).getName(), open.getComponent().getClassName());
            // Each target's id is compared as a string extra under the key the table gives.
            assertEquals(section[5], open.getStringExtra((String) section[4]));
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sectionSearchesRefuseAnEmptyKeywordAndKeepTheirListOnAFailure() throws Exception {
        for (Object[] section : SECTIONS) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) section[0], start(section)).setup().get();
            // The toasts are reset so that toast() reads only the toast this screen shows.
            ShadowToast.reset();
            // The search button is clicked with an empty field; the list must stay empty.
            a.findViewById(R.id.search).performClick();
            settle(800);
            assertEquals(section[0] + " refuses", "请输入内容", toast());
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.search_neirong_rv)).getAdapter().getItemCount());
        }
        // The typed search keeps the shown rows when the next request fails.
        Activity news = Robolectric.buildActivity(NewsSearchActivtiy.class).setup().get();
        EditText et = news.findViewById(R.id.search_edittext);
        et.setText("歌剧");
        settle(1500);
        RecyclerView list = news.findViewById(R.id.search_neirong_rv);
        int found = list.getAdapter().getItemCount();
        assertTrue(found > 0);
        backend.stop();
        et.setText("合唱");
        settle(1500);
        // The failed request leaves the rows from the earlier search in place.
        assertEquals(found, list.getAdapter().getItemCount());
        // A new backend is started so that down() has a running instance to stop.
        backend = Backend.start(0);
    }

    @Test
    public void performSearchDeletesTheRowWhoseBinWasTapped() throws Exception {
        // Switched to user 2 before the screen is built, so the perform search runs for that user.
        PreferencesUtil.saveString("uid", "2");
        Activity a = Robolectric.buildActivity(PerformSearchActivtiy.class).setup().get();
        EditText et = a.findViewById(R.id.search_edittext);
        et.setText("室内乐");
        settle(1500);
        RecyclerView list = a.findViewById(R.id.search_neirong_rv);
        // the next keyword's results come in while the dialog is open
        et.setText("春季");
        // The first row comes from the 室内乐 results, while the 春季 request is still outstanding.
        list.getChildAt(0).findViewById(R.id.item_shanchu).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        settle(1500);
        ask.findViewById(R.id.queding).performClick();
        settle(1500);
        // Only perform 2, the row whose bin was tapped, is removed; perform 1 stays in the store.
        assertNull(backend.store().byId("performs", "2"));
        assertNotNull(backend.store().byId("performs", "1"));
    }
}
