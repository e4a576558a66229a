/*
 * Reads and writes Preference values the way a Kotlin delegate would, handing getValue and
 * setValue a hand-built property reference. It also checks that MyApplication's login accessors
 * see and change the same stored values. Each get or set creates a new Preference, so every value
 * read must come from storage rather than from the object.
 */
package com.zaldatia.jzs.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldatia.jzs.MyApplication;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Preference keeps what is written through it, and MyApplication reads the login state from the
 * same place (as LoginActivity writes user_id, token and isLogin, and LoggingInterceptor clears them).
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    /**
     * A mutable property reference for a property named value. The helpers pass it as the
     * KProperty argument, together with a null receiver.
     */
    private static final KProperty<?> PROP = new MutablePropertyReference0Impl(PreferenceTest.class, "value", "getValue()Ljava/lang/Object;", 0);

    private static <T> T get(String name, T def) {
        return new Preference<>(name, def).getValue(null, PROP);
    }

    private static <T> void set(String name, T def, T value) {
        new Preference<>(name, def).setValue(null, PROP, value);
    }

    @Before
    public void empty() {
        // The stored values live in a static SharedPreferences for the whole test run.
        Preference.Companion.clearPreference();
    }

    @Test
    public void valuesComeBackAsWritten() {
        // On an empty store, each read returns the default handed in.
        assertEquals("token", get("token", "token"));
        assertEquals(0, (int) get("user_id", 0));
        assertFalse(get("isLogin", false));

        set("token", "token", "abc123");
        set("user_id", 0, 42);
        set("isLogin", false, true);
        set("seen", 0L, 7L);
        set("speed", 1f, 1.5f);

        assertEquals("abc123", get("token", "token"));
        assertEquals(42, (int) get("user_id", 0));
        assertTrue(get("isLogin", false));
        // Long and float values round-trip just as String, int and boolean do.
        assertEquals(7L, (long) get("seen", 0L));
        assertEquals(1.5f, get("speed", 1f), 0f);
    }

    @Test
    public void theAppSeesTheLoginAndItsClearing() {
        assertFalse(MyApplication.isLogin());
        set("user_id", 0, 9);
        set("token", "token", "t-9");
        set("isLogin", false, true);
        assertTrue(MyApplication.isLogin());
        assertEquals(9, MyApplication.userId);
        assertEquals("t-9", MyApplication.token);

        // setLogin(false) writes isLogin, so a read whose default is true still gives false.
        MyApplication.setLogin(false);
        assertFalse(get("isLogin", true));

        set("isLogin", false, true);
        // clearPreference wipes every key. The app then sees no login and user id 0, and the token
        // falls back to its default.
        Preference.Companion.clearPreference();
        assertFalse(MyApplication.isLogin());
        assertEquals(0, MyApplication.userId);
        assertEquals("token", get("token", "token"));
    }
}
