/*
 * Runs 600 ms after the popup shows and moves the start of the record animation onto the UI thread
 * through the popup's Activity context.
 */
package com.quavetia.snote.view;

import android.app.Activity;

/**
 * 启动录制的处理task
 */
final class StartRecordTask implements Runnable {
    final RecordPopupWindow popupWindow;

    StartRecordTask(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        ((Activity) popupWindow.context).runOnUiThread(new StartRecordUiTask(this));
    }
}
