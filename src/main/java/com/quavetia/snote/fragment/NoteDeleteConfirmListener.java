/*
 * Positive-button callback for a note delete confirmation: it deletes the note at a fixed position
 * through the fragment's presenter, then removes that row from the adapter, clears its selection
 * state and redraws the list.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.fragment.actions.NoteListModel;

/**
 * On delete note confirmed.
 */
final class NoteDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final RecycleItemChildClickListener listener;
    /**
     * Index into both fragment.noteList and the adapter, fixed when the dialog's callback is
     * built.
     */
    final int position;

    NoteDeleteConfirmListener(final RecycleItemChildClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * The cast means fragment.presenter must be a NoteListModel when the button is pressed.
     */
    @Override
    public final void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        ((NoteListModel) listener.fragment.presenter).deleteNote(
                listener.fragment.noteList.get(position));
        listener.fragment.adapter.remove(position);
        listener.fragment.adapter.clearSelectionState();
        listener.fragment.adapter.notifyDataSetChanged();
    }
}
