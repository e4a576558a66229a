/*
 * Calls the static helpers in utils with fixed inputs and compares the outputs, one test per area.
 * Only the click checker and preference tests touch Android state, through the simulated clock and
 * the app's preferences.
 */
package com.zaldatia.jzs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldatia.jzs.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Formatting, money, input checks, index letters, the double-click window and the shared preferences file. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void playTimesAndMoney() {
        assertEquals("01:05", UtilBox.formatTime("mm:ss", 65_000));
        // 999 ms truncates to 00:00, and 3,599,000 ms is 59 min 59 s.
        assertEquals("00:00", TimeUtil.format("mm:ss", 999));
        assertEquals("59:59", TimeUtil.format("mm:ss", 3_599_000));
        assertEquals("0.30", BigDecimalUtils.add("0.1", "0.2", 2));
        assertEquals("9.90", BigDecimalUtils.sub("19.9", "10", 2));
        // 0.005 at scale 2 gives 0.01, so a half rounds up.
        assertEquals("0.01", BigDecimalUtils.add("0.005", "0", 2));
        // 1,572,864 bytes is 1.5 × 1024², shown with two decimals and the M suffix.
        assertEquals("1.50M", FileUtils.getFormatSize(1024 * 1024 * 3 / 2));
    }

    @Test
    public void inputChecks() {
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertFalse(StringUtils.isPhoneNumber("12812345678"));
        // Ten digits fail even with a valid prefix.
        assertFalse(TimeUtil.isPhoneNumber("1381234567"));
        assertTrue(StringUtils.validatePassword("abc123"));
        assertFalse(StringUtils.validatePassword("abcdef"));
        // This value has both letters and digits yet fails, so isPsw also limits the length, which
        // here is 13 characters.
        assertFalse(UtilBox.isPsw("abc1234567890"));
        assertTrue(UtilBox.IDCardValidate("11010519491231002X"));
        assertFalse(UtilBox.IDCardValidate("110105194912310021"));
    }

    @Test
    public void indexLetters() {
        assertEquals("B", FirstLetterUtil.getFirstLetter("北京大学"));
        assertEquals("S", FirstLetterUtil.getFirstLetter("上海音乐学院"));
        assertEquals("Z", FirstLetterUtil.getFirstLetter("中央音乐学院"));
        assertEquals("J", FirstLetterUtil.getFirstLetter("juilliard"));
        // A leading character that is not a letter, such as a digit, yields #.
        assertEquals("#", FirstLetterUtil.getFirstLetter("1号"));
    }

    @Test
    public void secondClickInsideTheWindowIsDropped() {
        View v = new View(MyApplication.getInstance());
        // Advancing 10 s first puts the clock well past INTERVAL since any earlier click, so the
        // first call counts as a single click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(ClickChecker.isDoubleClick(v));
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickChecker.INTERVAL - 1));
        assertTrue(ClickChecker.isDoubleClick(v));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // The dropped click did not restart the window: exactly INTERVAL ms after the first
        // accepted click, a click is accepted again.
        assertFalse(ClickChecker.isDoubleClick(v));
    }

    @Test
    public void spUtilReadsWhatLoginSaved() {
        // Values written through PreferencesUtil are read through SpUtil and the other way round,
        // so both must use the same preferences file.
        PreferencesUtil.saveInt("isMembers", 1);
        PreferencesUtil.saveString("uid", "7");
        assertEquals(1, SpUtil.getInt("isMembers"));
        assertEquals("7", SpUtil.getString("uid"));
        SpUtil.put("Name", "小明");
        assertEquals("小明", PreferencesUtil.getString("Name"));
    }
}
