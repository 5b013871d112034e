/*
 * Stand-in for an outside logging class (obfuscated in the library it came from): writes what it
 * is given to android.util.Log.
 */
package com.a.a;

import android.util.Log;

public class e {

    public static void b(String msg) {
        Log.d("e", String.valueOf(msg));
    }
}
