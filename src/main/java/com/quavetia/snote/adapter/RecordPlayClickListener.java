/*
 * Play handler for a record item in the edit-note list. It resets the shown time to 00, swaps the
 * play icon for the stop icon and plays the file if it exists. It then starts a one-second
 * RecordTimerTask tick on the adapter's handler.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.AudioPlayer;

import java.io.File;

final class RecordPlayClickListener implements View.OnClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.RecordHolder holder;
    final SnoteBean.InoteBean bean;

    RecordPlayClickListener(AdapterEditNote noteAdapter, EditNoteHolder.RecordHolder recordHolder, SnoteBean.InoteBean inoteBean) {
        note = noteAdapter;
        holder = recordHolder;
        bean = inoteBean;
    }

    @Override
    public final void onClick(View view) {
        holder.tvPlayTime.setText("00");
        holder.ivPlay.setVisibility(View.GONE);
        holder.ivStop.setVisibility(View.VISIBLE);
        File file = new File(bean.getRecordPath());
        if (file.exists()) {
            AudioPlayer.getInstance().play(file.getPath());
        }

        // The task is kept on the adapter so RecordStopClickListener can cancel it on the shared
        // handler.
        note.pendingTask = new RecordTimerTask(this);
        note.handler.postDelayed(note.pendingTask, 1000);
    }
}
