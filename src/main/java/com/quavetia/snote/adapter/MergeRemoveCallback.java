package com.quavetia.snote.adapter;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.quavetia.snote.bean.SnoteBean;

/**
 * Dialog callback that removes the item at position; when this leaves two text items adjacent,
 * their text is joined into the previous one.
 */
final class MergeRemoveCallback implements MaterialDialog.SingleButtonCallback {
    final AdapterEditNote note;
    final int position;

    MergeRemoveCallback(AdapterEditNote noteAdapter, int pos) {
        note = noteAdapter;
        position = pos;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Inner position only: both neighbours exist. Example: size 5, position 2 reads items 1
        // and 3.
        if (position > 0 && position + 1 < note.notes.size()) {
            SnoteBean.InoteBean prevBean = note.notes.get(position - 1);
            SnoteBean.InoteBean nextBean = note.notes.get(position + 1);
            note.notifyItemRemoved(position);
            // two text items left next to each other are merged into the previous one
            if (prevBean.getItemType() == SnoteBean.InoteBean.TYPE_TXT && nextBean.getItemType() == SnoteBean.InoteBean.TYPE_TXT) {
                prevBean.setTxt(prevBean.getTxt() + "\n" + nextBean.getTxt());
                // notes drops the next item before the current one, so position + 1 still points
                // at it there; the adapter was told position is gone, so for it the next item
                // now sits at position.
                note.notifyItemRemoved(position);
                note.notifyItemChanged(position - 1);
                note.notes.remove(position + 1);
            }
            note.notes.remove(position);
        } else if (position == 0 || position == note.notes.size() - 1) {
            note.notifyItemRemoved(position);
            note.notes.remove(position);
        }
    }
}
