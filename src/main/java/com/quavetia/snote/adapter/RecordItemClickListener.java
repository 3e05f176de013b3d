/*
 * Click handler for a record item in the edit-note list. It passes the holder's view type and
 * current layout position to the adapter's delete dialog.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.holder.EditNoteHolder;

final class RecordItemClickListener implements View.OnClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.RecordHolder holder;

    RecordItemClickListener(AdapterEditNote noteAdapter, EditNoteHolder.RecordHolder recordHolder) {
        note = noteAdapter;
        holder = recordHolder;
    }

    @Override
    public final void onClick(View view) {
        note.showDeleteDialog(holder.getItemViewType(), holder.getLayoutPosition());
    }
}
