/*
 * One step of the volume display loop: hands a VolumeSetterTask to the UI thread and reposts the
 * popup's volumeRunnable every second until that callback is removed.
 */
package com.quavetia.snote.view;

import android.app.Activity;

/**
 * 音量大小的展示
 */
final class VolumeUpdateTask implements Runnable {
    final RecordPopupWindow popupWindow;

    VolumeUpdateTask(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        //音量获取，再启动各声音显示的处理方式
        ((Activity) popupWindow.context).runOnUiThread(new VolumeSetterTask(this));
        //再启动定时器
        popupWindow.handler.postDelayed(popupWindow.volumeRunnable, 1000);
    }
}
