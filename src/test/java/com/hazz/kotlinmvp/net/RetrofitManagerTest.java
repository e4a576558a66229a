package com.hazz.kotlinmvp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.base.net.Preference;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests of the Kotlin version carry the stored login token and reach the replacement backend
 * when backend.url is set. The request as sent is read from LoggingInterceptor's log, which sits
 * after the token in the client (OkHttp prints the Authorization value redacted, so the log shows
 * whether it is there; the answer with code 0 shows the request reached the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    private Backend backend;
    private final List<String> sent = new ArrayList<>();

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                if (message.startsWith("发送请求")) sent.add(message);
            }
        });
    }

    @After
    public void down() {
        Logger.clearLogAdapters();
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static void storeToken(String token) {
        MyApplication.context.getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    @Test
    public void theTokenGoesWithEachRequest() {
        storeToken("tok-42");
        assertEquals(0, RetrofitManager.service.getBanner(3).blockingFirst().getCode());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("Authorization: "));
        assertTrue(sent.get(0), sent.get(0).contains("https://api.app.example/api/getbanner?type=3"));
    }

    @Test
    public void noTokenNoHeader() {
        storeToken("");
        assertEquals(0, RetrofitManager.getService().getBanner(3).blockingFirst().getCode());
        assertFalse(sent.get(0), sent.get(0).contains("Authorization"));
    }
}
