/*
 * Stand-in for the outside debug logger: writes what it is given to android.util.Log.
 */
package com.debug.log;

import android.util.Log;

public class Logger {

    public static void log(Object msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
