/*
 * On the UI thread, starts the recorder view's animation and then the volume timer, whose first
 * update follows one second later.
 */
package com.quavetia.snote.view;

 final class StartRecordUiTask implements Runnable {
    final StartRecordTask recordTask;

    StartRecordUiTask(StartRecordTask startRecordTask) {
        recordTask = startRecordTask;
    }

    @Override
    public final void run() {
        //开始录制动画
        recordTask.popupWindow.recorderView.start();
        //启动声音显示刷新
        RecordPopupWindow.startVolumeTimer(recordTask.popupWindow);
    }
}
