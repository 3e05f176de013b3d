/*
 * Once-per-second tick for pro-view playback. It counts seconds on the adapter and shows them
 * padded to two digits. It reposts itself until the recording's duration is reached, then restores
 * the play icon and resets the count.
 */
package com.quavetia.snote.adapter;

import android.view.View;

final class ProRecordTimerTask implements Runnable {
    final ProRecordPlayClickListener owner;

    ProRecordTimerTask(ProRecordPlayClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.adapter.playSeconds++;
        // Example: 7 shows as 07 and 12 as 12.
        if (owner.adapter.playSeconds < 10) {
            owner.holder.tvPlayTime.setText("0" + owner.adapter.playSeconds);
        } else {
            owner.holder.tvPlayTime.setText("" + owner.adapter.playSeconds);
        }
        // With a duration of 3, ticks 1 and 2 repost, and tick 3 stops and resets.
        if (owner.adapter.playSeconds < owner.bean.getRecordDuration()) {
            owner.holder.ivPlay.setVisibility(View.GONE);
            owner.holder.ivStop.setVisibility(View.VISIBLE);
            owner.adapter.handler.postDelayed(owner.adapter.pendingTask, 1000);
        } else {
            owner.holder.ivPlay.setVisibility(View.VISIBLE);
            owner.holder.ivStop.setVisibility(View.GONE);
            AdapterProView.resetPlaySeconds(owner.adapter);
            owner.adapter.handler.removeCallbacks(owner.adapter.pendingTask);
        }
    }
}
