package com.zaldatia.jzs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zaldatia.jzs.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Where downloaded scores, audio and lyrics live (in the app's external files folder), their file
 * names, sharing a file, and cache sizes.
 */
public class FileUtils {
    /** Authority of the app's FileProvider (see AndroidManifest and res/xml/java_file_paths). */
    public static final String AUTHORITY = "com.zaldatia.jzs.fileprovider";

    public static String getPdfDir() {
        return dir("pdf");
    }

    public static String getMusicDir() {
        return dir("music");
    }

    public static String getLrcDir() {
        return dir("lrc");
    }

    /** A folder under the app's external files folder, made if missing, ending with "/". */
    static String dir(String name) {
        File dir = new File(MyApplication.getInstance().getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getPdfFileName(String name, String singer) {
        return name + "-" + singer + ".pdf";
    }

    /** The extension comes from the download url (".mp3" when it has none). */
    public static String getMusicName(String name, String singer, String url) {
        String ext = ".mp3";
        if (!TextUtils.isEmpty(url)) {
            String last = url.substring(url.lastIndexOf('/') + 1);
            int dot = last.lastIndexOf('.');
            if (dot >= 0 && last.indexOf('?') < 0) {
                ext = last.substring(dot);
            }
        }
        return name + "-" + singer + ext;
    }

    public static String getLrcFileName(String name, String singer) {
        return name + "-" + singer + ".lrc";
    }

    /** Offers the file to other apps through the share sheet. */
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            NToast.shortToast(context, "文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static boolean DeleteFile(File file) {
        return file.exists() && file.delete();
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** Bytes as "0K", "1.50M", "2.00GB"... */
    public static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "M";
        }
        return format.format(mb / 1024) + "GB";
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /** Empties the app's internal cache folder. */
    public static void cleanInternalCache(Context context) {
        deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
    }
}
