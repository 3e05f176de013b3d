package com.quavetia.snote.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * Global switch; when false every call to show does nothing.
     */
    public static boolean enabled = true;

    public static void show(Context context, CharSequence text) {
        if (enabled) {
            // A null context is silently ignored.
            if (context != null) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
