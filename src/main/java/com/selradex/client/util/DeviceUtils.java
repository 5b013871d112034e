/*
 * Lazily opens the private "device" preferences with the application context and keeps them in a
 * static field. getUniqueId returns the stored id, or on the first call makes a random UUID,
 * stores it and returns it.
 */
package com.selradex.client.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A unique id for this install, made once and kept in the app's preferences.
 */
public class DeviceUtils {
    private static final String PREFS_NAME = "device";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            // The application context is used so the static field does not hold on to an activity.
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static String getUniqueId(Context context) {
        init(context);
        // A null default means no id has been stored yet.
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the value is returned at once and later reads in
            // the process see it.
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
