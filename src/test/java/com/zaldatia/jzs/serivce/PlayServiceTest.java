/*
 * Creates PlayService under Robolectric with a registered fake track and walks it through
 * preparing, playing, pausing, seeking, completing and stopping. Each listener callback is
 * recorded in events. Preparation and playback advance only as the main looper's clock moves, so
 * idle() stands in for elapsed time between steps.
 */
package com.zaldatia.jzs.serivce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** PlayService: play prepares, start plays, playPause toggles, seek and completion reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    /**
     * Never fetched: ShadowMediaPlayer serves the media info registered for this data source.
     */
    private static final String URL = "http://127.0.0.1/track.mp3";
    private final List<String> events = new ArrayList<>();

    private final OnPlayerEventListener listener = new OnPlayerEventListener() {
        @Override public void onBufferingUpdate(long percent) { }
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onPublish(long progress) { events.add("publish"); }
        @Override public void onPlayerStart() { events.add("start"); }
        @Override public void onPlayerPause() { events.add("pause"); }
        @Override public void getDuration(long time) { events.add("duration " + time); }
    };

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesSeeksAndCompletes() {
        // Registers 60 000 ms of audio that takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        service.setOnPlayEventListener(listener);

        service.play(URL);
        service.start();
        // start before preparation finishes does not play yet. After 100 ms of looper time,
        // prepare completes, reports the duration and then starts.
        assertFalse(service.isPlaying());
        idle(100);
        assertEquals("duration 60000", events.get(0));
        assertEquals("start", events.get(1));
        assertTrue(service.isPlaying());
        // A second of playback must have produced at least one progress publish.
        idle(1_000);
        assertTrue(events.contains("publish"));

        service.playPause();
        assertTrue(service.isPausing());
        assertEquals("pause", events.get(events.size() - 1));
        events.clear();
        // Seeking publishes progress once and nothing else; 59 000 leaves one second of the 60 000
        // ms track.
        service.seekTo(59_000);
        assertEquals("[publish]", events.toString());

        service.playPause();
        // Two seconds cover the remaining one, so the track completes.
        idle(2_000);
        assertEquals("complete", events.get(events.size() - 1));
        assertFalse(service.isPlaying());
        // After completion, start plays again.
        service.start();
        assertTrue(service.isPlaying());

        service.stop();
        assertFalse(service.isPlaying() || service.isPausing());
    }
}
