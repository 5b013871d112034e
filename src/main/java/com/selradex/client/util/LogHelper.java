/*
 * Gates Android log output behind the static enabled flag: logInfo passes the tag and message
 * through, and logDebug appends the calling class, method, line and file, read from the current
 * stack.
 */
package com.selradex.client.util;

import android.os.Environment;
import android.util.Log;

/**
 * 提供用于调试的Log方法
 *
 */
public class LogHelper {
    public static boolean enabled = true;
    public static int level = 6;
    private static String storageDir;
    public static String logDir = "/log/";

    static {
        storageDir = Environment.getExternalStorageDirectory().getPath();

    }

    /**
     * Besides the flag, this resets level to 6 and switches logDir to another path.
     */
    public static void setEnabled(boolean enabled) {
        LogHelper.enabled = enabled;
        level = 6;
        logDir = "/android/bq/log/";
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void logDebug(String message) {
        if (enabled) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // Index 3 skips the frames of the stack walk and of logDebug itself, so it names the
            // direct caller; calling logDebug through another helper would report that helper
            // instead.
            StackTraceElement element = elements[3];
            String fullClassName = element.getClassName();
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            String fileName = element.getFileName();
            String logMsg = message + String.format("--%s.%s()  Line:%d  (%s)", fullClassName, methodName, lineNumber, fileName);
            Log.d(LogHelper.class.getSimpleName(), logMsg);
        }
    }
}
