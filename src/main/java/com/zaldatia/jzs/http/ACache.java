package com.zaldatia.jzs.http;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small file cache in the app's cache folder, one file per key. A value saved with
 * put(key, value, saveTime) is read back for saveTime seconds; from then on it reads as null and
 * its file is deleted.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores "expiry millis" on the first line and the value after it. */
    public void put(String key, String value, int saveTime) {
        String text = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try {
            dir.mkdirs(); // a cache clear may have deleted the folder
            Files.write(file(key).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value, or null when missing or expired (an expired entry is removed). */
    private String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            if (System.currentTimeMillis() < Long.parseLong(text.substring(0, nl))) {
                return text.substring(nl + 1);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        file.delete();
        return null;
    }

    /** The value as a JSON object, or null when missing, expired or not a JSON object. */
    public JSONObject getAsJSONObject(String key) {
        String value = getAsString(key);
        if (value == null) return null;
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    /** Removes every cached value. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
