/*
 * Exercises the app's custom widgets, dialogs and both players directly under Robolectric. Each
 * test collects listener callbacks in the heard list and compares it with the expected calls. Time
 * is driven by idling the main looper. ShadowMediaPlayer is told each media length, so the players
 * prepare and finish on simulated time. The video player held by NiceVideoPlayerManager is
 * released after every test, so no player carries over into the next.
 */
package com.zaldatia.jzs.ui.wiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.audio.Audio;
import com.zaldatia.jzs.audio.MusicController;
import com.zaldatia.jzs.audio.MusicPlayerService;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;
import com.zaldatia.jzs.custom.SpanTextView;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.brilatra.soundtouchandroid.MediaCallBack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Rules of the widgets and players: silent setters, bounds, states, and the video trial gate. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty every time.
     */
    private final List<Object> heard = new ArrayList<>();

    @After
    public void releasePlayer() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private static void idle(long ms) {
        // Runs main-looper tasks that fall due within the given simulated time; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void switchTellsOnlyTaps() {
        MySwitchView view = new MySwitchView(RuntimeEnvironment.getApplication(), null);
        view.setOnCheckedChangeListener(heard::add);
        // setCheck changes the state without calling the listener. A click toggles it and reports
        // the new value, here false after being set true.
        view.setCheck(true);
        assertTrue(heard.isEmpty());
        view.performClick();
        assertEquals(Collections.singletonList(false), heard);
    }

    @Test
    public void pitchStaysWithinAnOctaveAndResetsSilently() {
        PitchDialog dialog = new PitchDialog(RuntimeEnvironment.getApplication(), R.style.my_dialog);
        dialog.setOnChangeListener(heard::add);
        // Fourteen taps up give only twelve reports: the pitch stops at 12, and taps at the limit
        // report nothing.
        for (int i = 0; i < 14; i++) dialog.findViewById(R.id.iv_pitch_up).performClick();
        assertEquals(12, heard.size());
        assertEquals(12f, heard.get(11));
        // initData resets the pitch without reporting, since the count stays 12. The next tap down
        // then reports -1, so the reset was to 0.
        dialog.initData();
        dialog.findViewById(R.id.iv_pitch_down).performClick();
        assertEquals(13, heard.size());
        assertEquals(-1f, heard.get(12));
    }

    @Test
    public void speedListReportsThePickedSpeed() {
        SpeedVideoDialog dialog = new SpeedVideoDialog(RuntimeEnvironment.getApplication(), R.style.my_dialog);
        dialog.setOnChangeListener(heard::add);
        ListView list = dialog.findViewById(R.id.lv_speed);
        // Position 2 starts checked.
        assertEquals(2, list.getCheckedItemPosition());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertNotEquals("the row reads on the white dialog", Color.WHITE, row.getCurrentTextColor());
        // Clicking position 4 reports 1.5, and reports only once.
        list.performItemClick(null, 4, 4);
        assertEquals(Collections.singletonList(1.5f), heard);
    }

    @Test
    public void timeSelectorGivesTheTimeOrZero() {
        TimeSelector selector = new TimeSelector(RuntimeEnvironment.getApplication(), null);
        // Child 1 of the top bar reports the selected time, which starts at the end of the range
        // given here. Child 0 reports the text "0".
        selector.setHandler((time, ms) -> heard.add(time), "2020-01-01 00:00", "2020-12-31 00:00");
        selector.show();
        android.view.ViewGroup bar = (android.view.ViewGroup) selector.getChildAt(0);
        bar.getChildAt(1).performClick();
        bar.getChildAt(0).performClick();
        assertEquals("2020-12-31 00:00", heard.get(0));
        assertEquals("0", heard.get(1));
    }

    @Test
    public void spanTextViewReportsTheTappedLinksTag() {
        SpanTextView view = new SpanTextView(RuntimeEnvironment.getApplication(), null);
        view.setText("同意《用户协议》和《隐私政策》");
        // Offsets are character indices into the text. 2 to 8 covers the first bracketed title and
        // 9 to 15 the second, each with its own tag.
        view.setSpanTextLink(2, 8, "click1", false, 0xFF1777FB);
        view.setSpanTextLink(9, 15, "click2", false, 0xFF1777FB);
        view.setOnTextLinkClickListener((v, text, start, tag) -> heard.add(text + "/" + tag));
        // onClick is called directly on the span over the second range, as a tap would. The
        // listener gets that range's text and its tag.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(9, 15, ClickableSpan.class);
        spans[spans.length - 1].onClick(view);
        assertEquals(Collections.singletonList("《隐私政策》/click2"), heard);
    }

    @Test
    public void musicControllerPlaysPausesAndCompletesInMicroseconds() {
        String url = "http://media.example/acc1.mp3";
        // MediaInfo gives this URL a 60000 ms length with no prepare delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        MusicController c = ((MusicPlayerService.MyBinder) service.onBind(null)).getMusicController();
        c.setMediaCallBack(new MediaCallBack() {
            public void onPrepare() { }
            public void onPrepared(long duration) { heard.add("prepared " + duration); }
            public void onPlay() { }
            public void onPause() { }
            public void onStop() { }
            public void onChange(int state) { heard.add(state); }
            public void onComplete() { }
            public void onError() { }
        });
        Audio audio = new Audio();
        audio.setFileUrl(url);
        audio.setId(1);
        c.play(audio);
        idle(0);
        // State numbers are checked as the controller defines them: 1 once prepared, 17 after the
        // end, 0 after release.
        assertEquals(1, c.getState());
        // The controller works in microseconds: 60000 ms becomes 60,000,000, both from getDuration
        // and in onPrepared.
        assertEquals(60_000_000L, c.getDuration());
        assertTrue(heard.contains("prepared 60000000"));
        idle(1000);
        c.pause();
        assertTrue(c.isPause());
        // The tempo can be set while paused. Calling play with the same audio then leaves it
        // playing, with id 1 current.
        c.setTempo(1.5f);
        assertEquals(1.5f, c.getTemp(), 0);
        c.play(audio);
        assertTrue(c.isPlaying());
        assertEquals(1, c.getCurrentId());
        // 61 s of idling runs past the 60 s end, counting from the point reached after the first
        // second.
        idle(61000);
        assertEquals(17, c.getState());
        c.release();
        assertEquals(0, c.getState());
        assertEquals(0, c.getDuration());
    }

    /**
     * Builds a player in a bare activity for a 10 s video. The course has the given price and
     * status code: 0 in the unbought test, 1 in the bought one. Starting it and idling 0 runs the
     * prepare step.
     */
    private NiceVideoPlayer videoFor(int price, int status) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://media.example/v1.mp4";
        // The 10000 ms length is registered under this context-and-Uri form of the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(10000, 0));
        VocalMusicDetailBean bean = new VocalMusicDetailBean();
        VocalMusicDetailBean.ListBean list = new VocalMusicDetailBean.ListBean();
        list.setPrice(price);
        bean.setList(list);
        VocalMusicDetailBean.StatusBean s = new VocalMusicDetailBean.StatusBean();
        s.setCode(status);
        bean.setStatus(s);
        NiceVideoPlayer player = new NiceVideoPlayer(activity, null);
        activity.setContentView(player);
        player.setAliyunVidSts(url);
        player.setController(new TxVideoPlayerController(activity, bean));
        player.start();
        idle(0);
        return player;
    }

    @Test
    public void unboughtVideoStopsAfterItsTrial() {
        NiceVideoPlayer player = videoFor(10, 0);
        View error = player.findViewById(R.id.error);
        assertEquals(View.GONE, error.getVisibility());
        // 3000 ms into a 10 s video, the priced and unbought course shows the error view, so the
        // trial ends within those 3 s.
        idle(3000);
        assertEquals(View.VISIBLE, error.getVisibility());
        View completed = player.findViewById(R.id.completed);
        // Running past the 10 s end still leaves the completed view hidden, because playback had
        // already stopped at the trial.
        idle(10000);
        assertEquals(View.GONE, completed.getVisibility());
    }

    @Test
    public void boughtVideoPlaysToTheEnd() {
        NiceVideoPlayer player = videoFor(10, 1);
        // With status 1 the whole 10 s plays through to the completed view.
        idle(11000);
        assertEquals(View.GONE, player.findViewById(R.id.error).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.completed).getVisibility());
        // Back returns false here, so the player does not consume it.
        assertFalse(NiceVideoPlayerManager.instance().onBackPressd());
    }
}
