/*
 * Stop handler for a record item in the pro view. It stops the shared player, restores 00 and the
 * play icon, and zeroes the adapter's second count.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.AudioPlayer;

final class ProRecordStopClickListener implements View.OnClickListener {
    final AdapterProView adapter;
    final EditNoteHolder.RecordHolder holder;

    ProRecordStopClickListener(AdapterProView adapterView, EditNoteHolder.RecordHolder recordHolder) {
        adapter = adapterView;
        holder = recordHolder;
    }

    @Override
    public final void onClick(View v) {
        AudioPlayer.getInstance().stop();
        holder.tvPlayTime.setText("00");
        holder.ivPlay.setVisibility(View.VISIBLE);
        holder.ivStop.setVisibility(View.GONE);
        AdapterProView.resetPlaySeconds(adapter);
        // pendingTask stays null until play has been pressed once, hence the check before removing
        // it.
        if (adapter.pendingTask != null) {
            adapter.handler.removeCallbacks(adapter.pendingTask);
        }
    }
}
