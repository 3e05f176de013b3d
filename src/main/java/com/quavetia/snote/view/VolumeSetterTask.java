/*
 * Sets the volume line on the UI thread to a decibel-style level computed as 20·log10 of the
 * volume.
 */
package com.quavetia.snote.view;

/**
 * 再启动音量设置
 */
 final class VolumeSetterTask implements Runnable {
    final VolumeUpdateTask updateTask;

    VolumeSetterTask(VolumeUpdateTask volumeUpdateTask) {
        updateTask = volumeUpdateTask;
    }

    @Override
    public final void run() {
        int volum = 50;
        // With volum fixed at 50 this is about 33.98, and the int cast truncates it to 33, so
        // every update shows the same level.
        double i = 20 * Math.log10(volum);
        //设置音量显示
        updateTask.popupWindow.voiceLineView.setVolume((int) i);
    }
}
