package com.zaldatia.jzs.utils;

/**
 * Lyric files of the read-aloud player (the folder and names FileUtils uses).
 */
public class MusicFileUtil {

    public static String getLrcDir() {
        return FileUtils.getLrcDir();
    }

    public static String getLrcFileName(String name, String singer) {
        return FileUtils.getLrcFileName(name, singer);
    }
}
