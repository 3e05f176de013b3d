/*
 * Advances the recording time by one second on the UI thread, shows it with at least two digits,
 * and closes the popup with a toast once maxTime is reached.
 */
package com.quavetia.snote.view;

import com.quavetia.snote.util.ToastUtils;

final class TimerTickTask implements Runnable {
    final RecordTimerTask timerTask;

    TimerTickTask(RecordTimerTask recordTimerTask) {
        timerTask = recordTimerTask;
    }

    @Override
    public final void run() {
        //时间刷新
        //录音倒计时超出规定时间关闭录音界面
        timerTask.popupWindow.recordTime++;
        //0-99
        if (timerTask.popupWindow.recordTime < 10) {
            // A leading zero is added below 10: 7 shows as "07" and 42 as "42".
            timerTask.popupWindow.timeView.setText("0" + timerTask.popupWindow.recordTime);
        } else {
            timerTask.popupWindow.timeView.setText("" + timerTask.popupWindow.recordTime);
        }
        // With maxTime 60, the tick that brings recordTime to 60 dismisses the popup.
        if (timerTask.popupWindow.recordTime >= timerTask.popupWindow.maxTime) {
            timerTask.popupWindow.dismiss();
            ToastUtils.show(timerTask.popupWindow.context, "录音时间最长为60s");
        }
    }
}
