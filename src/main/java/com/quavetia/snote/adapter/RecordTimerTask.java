/*
 * Once-per-second tick for edit-note playback. It counts seconds on the adapter and shows them as
 * two digits. It reposts itself while the count is below the recording's duration, then restores
 * the play icon and resets the count.
 */
package com.quavetia.snote.adapter;

import android.view.View;

final class RecordTimerTask implements Runnable {
    final RecordPlayClickListener owner;

    RecordTimerTask(RecordPlayClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.note.playSeconds++;
        // Example: 5 shows as 05 and 14 as 14.
        if (owner.note.playSeconds < 10) {
            owner.holder.tvPlayTime.setText("0" + owner.note.playSeconds);
        } else {
            owner.holder.tvPlayTime.setText("" + owner.note.playSeconds);
        }
        // With a duration of 2, tick 1 reposts and tick 2 stops and resets.
        if (owner.note.playSeconds < owner.bean.getRecordDuration()) {
            owner.holder.ivPlay.setVisibility(View.GONE);
            owner.holder.ivStop.setVisibility(View.VISIBLE);
            owner.note.handler.postDelayed(owner.note.pendingTask, 1000);
        } else {
            owner.holder.ivPlay.setVisibility(View.VISIBLE);
            owner.holder.ivStop.setVisibility(View.GONE);
            AdapterEditNote.resetPlaySeconds(owner.note);
            owner.note.handler.removeCallbacks(owner.note.pendingTask);
        }
    }
}
