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
        owner.view.dirtyCount++;
        if (owner.view.dirtyCount < 10) {
            owner.holder.tvPlayTime.setText("0" + owner.view.dirtyCount);
        } else {
            owner.holder.tvPlayTime.setText("" + owner.view.dirtyCount);
        }
        if (owner.view.dirtyCount < owner.bean.getRecordDuration()) {
            owner.holder.ivPlay.setVisibility(View.GONE);
            owner.holder.ivStop.setVisibility(View.VISIBLE);
            owner.view.handler.postDelayed(owner.view.pendingTask, 1000);
        } else {
            owner.holder.ivPlay.setVisibility(View.VISIBLE);
            owner.holder.ivStop.setVisibility(View.GONE);
            AdapterProView.resetDirtyCount(owner.view);
            owner.view.handler.removeCallbacks(owner.view.pendingTask);
        }
    }
}
