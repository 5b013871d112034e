/*
 * Stores long values in the private SharedPreferences file download_sp, reached through a
 * synchronized singleton built from the application context.
 */
package com.selradex.client.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载SP
 */
public class DownloadPrefs {
    private static DownloadPrefs instance;
    private SharedPreferences prefs;

    private static final String NAME = "download_sp";

    private DownloadPrefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DownloadPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public DownloadPrefs putLong(String key, long value) {
        // apply writes to disk asynchronously, but getLong sees the new value at once; returning
        // this lets puts be chained.
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public long getLong(String key, Long defaultValue) {
        // defaultValue is unboxed to long, so passing null throws NullPointerException.
        return prefs.getLong(key, defaultValue);
    }
}
