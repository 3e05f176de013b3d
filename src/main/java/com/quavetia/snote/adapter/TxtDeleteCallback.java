package com.quavetia.snote.adapter;

import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.view.NoteTextView;

/**
 * Delete callback from the note text view of an edit-note text item. It forwards the holder to the
 * adapter's listener, and does nothing when no listener is set.
 */
final class TxtDeleteCallback implements NoteTextView.OnDeleteListener {
    final AdapterEditNote note;
    final EditNoteHolder.TxtHolder holder;

    TxtDeleteCallback(AdapterEditNote noteAdapter, EditNoteHolder.TxtHolder txtHolder) {
        note = noteAdapter;
        holder = txtHolder;
    }

    @Override
    public final void onDelete() {
        if (note.listener != null) {
            note.listener.onTextDeleted(holder);
        }
    }
}
