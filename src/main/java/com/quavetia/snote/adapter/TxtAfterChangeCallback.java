package com.quavetia.snote.adapter;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.view.NoteTextView;

/**
 * Text-change callback for an edit-note text item. It forwards the change to the adapter's
 * listener only when one is set and the list is not scrolling. It then logs the text and the
 * stored cursor position.
 */
final class TxtAfterChangeCallback implements NoteTextView.OnTextChangedListener {
    final AdapterEditNote note;
    final EditNoteHolder.TxtHolder holder;

    TxtAfterChangeCallback(AdapterEditNote noteAdapter, EditNoteHolder.TxtHolder txtHolder) {
        note = noteAdapter;
        holder = txtHolder;
    }

    @Override
    public final void onTextChanged() {
        // Changes that arrive while the list is dragging or settling are not forwarded.
        if (note.listener != null && note.host.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            note.listener.onTextChanged(holder);
        }

        LogUtils.d("after txt changed :" + holder.noteText.getText().toString() + ";cursor position:" + note.cursorPosition);
    }
}
