package com.quavetia.snote.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with the default tag "Snote". Debug output obeys the switch
 * below; errors are always logged.
 */
public final class Logger {
    private static final String TAG = "Snote";

    /**
     * Global switch; when false every debug call does nothing.
     */
    public static boolean enabled = true;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
