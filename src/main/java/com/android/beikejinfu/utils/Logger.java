/*
 * Writes messages to logcat under one tag; the paired names log at the same level, and
 * String.valueOf turns a null message into "null" instead of failing.
 */
package com.android.beikejinfu.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "beikejinfu";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
