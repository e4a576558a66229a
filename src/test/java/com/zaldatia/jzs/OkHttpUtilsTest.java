/*
 * Starts a Backend for each test and puts its url in the backend.url system property, so requests
 * made to the app's hosts are answered by it. Requests go out through OkHttpUtils with a
 * StringCallback that records each reply, each error and "after" into a list. await pumps the main
 * looper, because the callbacks are delivered there.
 */
package com.zaldatia.jzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The okhttputils replacement over MyApplication's client, pointed at the replacement backend by backend.url. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    /**
     * A new server for each test; down clears the property so later tests do not pick it up.
     */
    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Runs the main looper until the callback has answered; returns what it saw. */
    private static List<String> await(List<String> seen) throws InterruptedException {
        // At most 500 rounds of 10 ms (about 5 s), stopping as soon as "after" appears; on timeout
        // the list is returned as it is, so the asserts fail.
        for (int i = 0; i < 500 && !seen.contains("after"); i++) {
            Thread.sleep(10);
            // Runs the callbacks posted to the main looper; without it, onResponse and onAfter
            // never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    private static StringCallback record(final List<String> seen) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error is stored as "error " plus the exception's text, so a check can match
                // on the exception's class name.
                seen.add("error " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Fails the test if a reply is delivered on any thread other than the main thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                seen.add(response);
            }

            @Override
            public void onAfter(int id) {
                seen.add("after");
            }
        };
    }

    @Test
    public void getAndPostReachTheBackendOnTheMainThread() throws Exception {
        List<String> get = new ArrayList<>();
        OkHttpUtils.get().url("https://app-server.example/v2/home/edition").addParams("app", "android").build().execute(record(get));
        await(get);
        // Two entries: the body and then "after"; the edition data reports version_code 1.
        assertEquals(2, get.size());
        assertEquals(1, new JSONObject(get.get(0)).getJSONObject("data").getInt("version_code"));

        List<String> post = new ArrayList<>();
        OkHttpUtils.post().url("https://api.example/user/login").addParams("username", "13800000001")
                .addParams("password", "123456").build().execute(record(post));
        await(post);
        assertEquals(2, post.size());
        // The seed user's login reply carries uid "1".
        assertEquals("1", new JSONObject(post.get(0)).getString("uid"));

        List<String> missing = new ArrayList<>();
        OkHttpUtils.get().url("https://api.example/no/such/path").build().execute(record(missing));
        // An unknown path ends in onError with an IOException, not in onResponse.
        assertTrue(await(missing).get(0).startsWith("error java.io.IOException"));
    }
}
