package com.quavetia.snote.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window-wide settings of an Activity.
 */
public final class WindowUtils {

    /**
     * Sets the alpha of the whole window, 1 = opaque; the record popup fades it to dim the screen
     * behind it and back.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
