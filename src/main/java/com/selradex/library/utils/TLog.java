package com.selradex.library.utils;

import android.util.Log;

/**
 * Log that writes only while enabled; it is off unless something turns it on.
 */
public class TLog {
    /**
     * Off by default. Static, so one switch serves the whole process.
     */
    private static boolean enable = false;

    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean enable) {
        TLog.enable = enable;
    }

    public static void e(String tag, String msg) {
        if (enable) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
