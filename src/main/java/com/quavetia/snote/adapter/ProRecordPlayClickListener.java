/*
 * Play handler for a record item in the pro view. It resets the shown time to 00, swaps the play
 * icon for the stop icon and plays the file if it exists. It then starts a one-second
 * ProRecordTimerTask tick on the adapter's handler.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.AudioPlayer;

import java.io.File;

final class ProRecordPlayClickListener implements View.OnClickListener {
    final AdapterProView adapter;
    final EditNoteHolder.RecordHolder holder;
    final SnoteBean.InoteBean bean;

    ProRecordPlayClickListener(AdapterProView adapterView, EditNoteHolder.RecordHolder recordHolder, SnoteBean.InoteBean inoteBean) {
        adapter = adapterView;
        holder = recordHolder;
        bean = inoteBean;
    }

    @Override
    public final void onClick(View v) {
        holder.tvPlayTime.setText("00");
        holder.ivPlay.setVisibility(View.GONE);
        holder.ivStop.setVisibility(View.VISIBLE);
        File file = new File(bean.getRecordPath());
        if (file.exists()) {
            AudioPlayer.getInstance().play(file.getPath());
        }

        // The task is stored on the adapter so the stop listener can remove it from the shared
        // handler.
        adapter.pendingTask = new ProRecordTimerTask(this);
        adapter.handler.postDelayed(adapter.pendingTask, 1000);
    }
}
