/*
 * Dims the activity behind the record popup step by step: each run lowers the shared brightness by
 * 0.1, applies it to the window, and reposts itself every 50 ms until the value falls below 0.2.
 */
package com.quavetia.snote.view;

import android.app.Activity;

import com.quavetia.snote.util.WindowUtils;

final class BrightnessFadeTask implements Runnable {
    final RecordPopupWindow popupWindow;

    BrightnessFadeTask(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        // The float field is lowered by a double, so the compound assignment narrows the result
        // back to float; starting from 1 it goes 0.9, 0.8 and so on.
        popupWindow.brightness -= 0.1;
        if (popupWindow.brightness >= 0.2) {
            //背景渐暗
            popupWindow.handler.postDelayed(popupWindow.dimRunnable, 50);
            // The cast requires the popup to have been built with an Activity context.
            WindowUtils.setBackgroundAlpha((Activity) popupWindow.context, popupWindow.brightness);
        } else {
            // Below 0.2 no further step is posted, so the background stays at its last applied
            // alpha.
            popupWindow.handler.removeCallbacks(popupWindow.dimRunnable);
        }
    }
}
