package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.AudioPlayer;

/**
 * Stop handler for a record item in the edit-note list. It stops the shared player, restores 00
 * and the play icon, and zeroes the adapter's second count.
 */
final class RecordStopClickListener implements View.OnClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.RecordHolder holder;

    RecordStopClickListener(AdapterEditNote noteAdapter, EditNoteHolder.RecordHolder recordHolder) {
        note = noteAdapter;
        holder = recordHolder;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayer.getInstance().stop();
        holder.tvPlayTime.setText("00");
        holder.ivPlay.setVisibility(View.VISIBLE);
        holder.ivStop.setVisibility(View.GONE);
        AdapterEditNote.resetPlaySeconds(note);
        // pendingTask is null until play has been pressed once, so it is checked before removal.
        if (note.pendingTask != null) {
            note.handler.removeCallbacks(note.pendingTask);
        }
    }
}
