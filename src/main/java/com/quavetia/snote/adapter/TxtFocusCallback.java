package com.quavetia.snote.adapter;

import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.view.NoteTextView;

/**
 * Touch and cursor callback for an edit-note text item that keeps the adapter's focusPosition and
 * cursorPosition in step with the text view.
 */
final class TxtFocusCallback implements NoteTextView.OnNoteClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.TxtHolder holder;

    TxtFocusCallback(AdapterEditNote noteAdapter, EditNoteHolder.TxtHolder txtHolder) {
        note = noteAdapter;
        holder = txtHolder;
    }

    @Override
    public final void onNoteTouchUp() {
        // On touch-up, the item's layout position and selection start are recorded, and
        // setBottomVisible(true) is called on the host.
        note.focusPosition = holder.getLayoutPosition();
        note.cursorPosition = holder.noteText.getSelectionStart();
        LogUtils.d("focus position on :" + holder.getLayoutPosition() + ";cursor position on :" + note.cursorPosition);
        note.host.setBottomVisible(true);
    }

    @Override
    public final void onCursorMoved(int position) {
        // Cursor moves update only the offset and leave the focused item unchanged.
        note.cursorPosition = position;
    }
}
