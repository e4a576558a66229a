package com.zaldatia.jzs.utils;

import java.nio.charset.Charset;

/**
 * Index letter of a name for the A-Z side bars: a Latin first letter as upper case, a Chinese one by
 * the pinyin initial of its GB2312 code (the first-level characters there are ordered by pinyin),
 * anything else "#".
 */
public class FirstLetterUtil {
    /** First GB2312 code of each initial A..Z (I, U and V begin no syllable), then the end of level one. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
