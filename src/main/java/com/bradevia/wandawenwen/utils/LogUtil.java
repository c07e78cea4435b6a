/*
 * Two log entry points that take a tag and a message; both bodies are empty.
 */
package com.bradevia.wandawenwen.utils;

public class LogUtil {
    private static int LOG_MAXLENGTH = 2000;

    public static void showHttpLog(String TAG, String msg) {
    }

    public static void showLog(String TAG, String msg) {
    }
}
