/*
 * Stand-in for the outside debug printer: writes the object it is given to android.util.Log.
 */
package com.debug.tools;

import android.util.Log;

public class DebugPrinter {

    public static void print(Object obj) {
        Log.d("DebugPrinter", String.valueOf(obj));
    }
}
