/*
 * A thin layer over FileUtils. The two folder getters ignore their Context and return FileUtils'
 * paths, and the name helpers append a fixed extension without the singer part that FileUtils
 * adds. The existence and delete checks return false for a missing file.
 */
package com.zaldatia.jzs.utils;

import android.content.Context;

import java.io.File;

/**
 * File names and folders of the Kotlin screens' downloads (the same folders as FileUtils).
 */
public class FileUtil {

    public static String getPdfDir(Context context) {
        return FileUtils.getPdfDir();
    }

    public static String getMusicDir(Context context) {
        return FileUtils.getMusicDir();
    }

    public static String getPdfFileName(String name) {
        return name + ".pdf";
    }

    public static String getMusicFileName(String name) {
        return name + ".mp3";
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
