/*
 * Wraps one private SharedPreferences file in a process-wide instance that init must create before
 * any getInstance call; the getters and setters pass straight through, and every write is applied
 * asynchronously.
 */
package com.selradex.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one SharedPreferences file. The Application hands it its context.
 */
public class Settings {
    private static final String PREFS_NAME = "settings";
    private static Settings instance;
    private final SharedPreferences prefs;

    private Settings(Context context) {
        // Using the application context means the instance holds no Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // A later init replaces the instance with a new one over the same file.
        instance = new Settings(context);
    }

    public static Settings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Settings is not initialized.");
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        // Reading a key stored with another type throws ClassCastException.
        return prefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
