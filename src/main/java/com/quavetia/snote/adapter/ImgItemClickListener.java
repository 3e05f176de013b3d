/*
 * Click handler for an image item in the edit-note list. It passes the holder's view type and its
 * current layout position to the adapter's delete dialog.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.holder.EditNoteHolder;

final class ImgItemClickListener implements View.OnClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.ImgHolder holder;

    ImgItemClickListener(AdapterEditNote noteAdapter, EditNoteHolder.ImgHolder imgHolder) {
        note = noteAdapter;
        holder = imgHolder;
    }

    @Override
    public final void onClick(View view) {
        note.showDeleteDialog(holder.getItemViewType(), holder.getLayoutPosition());
    }
}
