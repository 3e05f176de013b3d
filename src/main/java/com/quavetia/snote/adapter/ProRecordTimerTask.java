package com.quavetia.snote.adapter;

import android.view.View;

/**
 * Same per-second counter as RecordTimerTask, with the state kept on AdapterProView.
 */
final class ProRecordTimerTask implements Runnable {
    final ProRecordPlayClickListener owner;

    ProRecordTimerTask(ProRecordPlayClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.view.playSeconds++;
        if (owner.view.playSeconds < 10) {
            owner.holder.tvPlayTime.setText("0" + owner.view.playSeconds);
        } else {
            owner.holder.tvPlayTime.setText("" + owner.view.playSeconds);
        }
        if (owner.view.playSeconds < owner.bean.getRecordDuration()) {
            owner.holder.ivPlay.setVisibility(View.GONE);
            owner.holder.ivStop.setVisibility(View.VISIBLE);
            owner.view.handler.postDelayed(owner.view.pendingTask, 1000);
        } else {
            owner.holder.ivPlay.setVisibility(View.VISIBLE);
            owner.holder.ivStop.setVisibility(View.GONE);
            AdapterProView.resetPlaySeconds(owner.view);
            owner.view.handler.removeCallbacks(owner.view.pendingTask);
        }
    }
}
