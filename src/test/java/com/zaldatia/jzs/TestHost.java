package com.zaldatia.jzs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaldatia.jzs.utils.ClickChecker;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the job tests share of the host: time passing, the screens started, the click guard. */
public final class TestHost {
    private TestHost() {
    }

    /** Lets real time pass for the network while the main looper's clock moves on. */
    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** ClickChecker keeps the last click time across tests, on a clock each test restarts. */
    public static void resetClickChecker() throws Exception {
        Field last = ClickChecker.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
