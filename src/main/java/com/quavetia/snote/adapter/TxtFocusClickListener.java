/*
 * Click handler for an edit-note text item. It clears focus from noteTextBack and requests it for
 * noteText, so a tap on the item lands in the main text view.
 */
package com.quavetia.snote.adapter;

import android.view.View;

import com.quavetia.snote.holder.EditNoteHolder;

final class TxtFocusClickListener implements View.OnClickListener {
    final AdapterEditNote note;
    final EditNoteHolder.TxtHolder holder;

    TxtFocusClickListener(AdapterEditNote noteAdapter, EditNoteHolder.TxtHolder txtHolder) {
        note = noteAdapter;
        holder = txtHolder;
    }

    @Override
    public final void onClick(View view) {
        holder.noteTextBack.clearFocus();
        holder.noteText.requestFocus();
    }
}
