/*
 * One tick of the record timer: posts a TimerTickTask onto the UI thread to advance and show the
 * count, then reposts the popup's timerRunnable one second later, so the ticks repeat until that
 * callback is removed.
 */
package com.quavetia.snote.view;

import android.app.Activity;

/**
 * 计时
 */
final class RecordTimerTask implements Runnable {
    final RecordPopupWindow popupWindow;

    RecordTimerTask(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * The repost comes after the UI post, so the next tick is queued even when this tick dismisses
     * the popup.
     */
    @Override
    public final void run() {
        //刷新计时时间显示与超出指定时间的关闭
        ((Activity) popupWindow.context).runOnUiThread(new TimerTickTask(this));

        //倒计时计时重启一次
        //开启更新
        popupWindow.handler.postDelayed(popupWindow.timerRunnable, 1000);

    }
}
