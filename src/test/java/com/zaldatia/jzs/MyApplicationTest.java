/*
 * Robolectric creates MyApplication before each test, so these tests check what its start left in
 * place (the instance, the DAO session, the cache) and the rules of the helpers built on it.
 * DBHelpUtil is checked for duplicate and per-type records and for delete by id, PreferencesUtil
 * for defaults and persistence, and ACache for expiry and type checks.
 */
package com.zaldatia.jzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaldatia.jzs.bean.DBDownBean;
import com.zaldatia.jzs.bean.HistoryBean;
import com.zaldatia.jzs.http.ACache;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApplication's start (database, preferences, cache) and the rules of what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsAndOpensItsDatabase() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertNotNull(MyApplication.getDaoSession());
        assertNotNull(MyApplication.getaCache());

        // The same name added twice under type "1" is stored once; the entry under "2" is not
        // listed for "1", and the stored record is given an id.
        DBHelpUtil.addRecords("茶花女", "1");
        DBHelpUtil.addRecords("茶花女", "1");
        DBHelpUtil.addRecords("卡门", "2");
        List<HistoryBean> history = DBHelpUtil.getRecordsLists("1");
        assertEquals(1, history.size());
        assertEquals("茶花女", history.get(0).getName());
        assertNotNull(history.get(0).getId());

        DBHelpUtil.addDownLocal("歌谱", "词", "曲", "签名", "/sdcard/a.pdf", 1);
        DBHelpUtil.addDownLocalMusic("伴奏", "词", "曲", "签名", "/sdcard/b.mp3", 2, 1.5f, 2f);
        // A second music record with the same path and type replaces the first: one row is left,
        // and getSudu and getYindiao return the values from the later call (0.5 and -1).
        DBHelpUtil.addDownLocalMusic("伴奏", "词", "曲", "签名", "/sdcard/b.mp3", 2, 0.5f, -1f);
        List<DBDownBean> music = DBHelpUtil.getDownLists(2);
        assertEquals(1, music.size());
        assertEquals(0.5f, music.get(0).getSudu(), 0);
        assertEquals(-1f, music.get(0).getYindiao(), 0);
        // Deleting by id removes only that type 2 row; the type 1 record stays.
        DBHelpUtil.delete(music.get(0).getId());
        assertTrue(DBHelpUtil.getDownLists(2).isEmpty());
        assertEquals(1, DBHelpUtil.getDownLists(1).size());
    }

    @Test
    public void preferencesRoundTrip() {
        // Unset keys read as "" and false.
        assertEquals("", PreferencesUtil.getString("uid"));
        assertFalse(PreferencesUtil.getBoolean("payProtocol"));
        PreferencesUtil.saveString("uid", "42");
        PreferencesUtil.saveBoolean("payProtocol", true);
        PreferencesUtil.saveInt("isMembers", 1);
        // Calling init again keeps the saved values, so they are persisted and not only held in
        // memory.
        PreferencesUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("42", PreferencesUtil.getString("uid"));
        assertTrue(PreferencesUtil.getBoolean("payProtocol"));
    }

    @Test
    public void aCacheKeepsValuesForTheirSaveTime() throws Exception {
        ACache cache = MyApplication.getaCache();
        // The save time is in seconds: this entry lives for 1 second, the next one for 60.
        cache.put("https://api.example/v2/home?uid=1&", "{\"code\":1}", 1);
        cache.put("list", "[1,2]", 60);
        assertEquals(1, cache.getAsJSONObject("https://api.example/v2/home?uid=1&").getInt("code"));
        // "[1,2]" is a JSON array, so getAsJSONObject returns null for it.
        assertNull("not a JSON object", cache.getAsJSONObject("list"));
        // Waits 1.1 s, past the 1-second life, so the first entry now reads as null; remove
        // returns true for a key that exists.
        Thread.sleep(1100);
        assertNull("expired", cache.getAsJSONObject("https://api.example/v2/home?uid=1&"));
        cache.put("k", "{}", 60);
        assertTrue(cache.remove("k"));
        assertNull(cache.getAsJSONObject("k"));
    }
}
