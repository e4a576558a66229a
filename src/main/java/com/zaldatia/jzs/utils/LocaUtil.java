/*
 * Adds up the internal and external cache folder sizes through FileUtils and formats the total, so
 * 1536 bytes gives "1.50KB". Clearing empties both folders but keeps the folders themselves.
 */
package com.zaldatia.jzs.utils;

import android.content.Context;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class LocaUtil {
    private final Context mContext;

    public LocaUtil(Context context) {
        mContext = context;
    }

    public String getCacheSize() {
        return FileUtils.getFormatSize(FileUtils.getFolderSize(mContext.getCacheDir())
                + FileUtils.getFolderSize(mContext.getExternalCacheDir()));
    }

    public void clearAppCache() {
        FileUtils.cleanInternalCache(mContext);
        if (mContext.getExternalCacheDir() != null) {
            FileUtils.deleteFolderFile(mContext.getExternalCacheDir().getAbsolutePath(), false);
        }
    }
}
