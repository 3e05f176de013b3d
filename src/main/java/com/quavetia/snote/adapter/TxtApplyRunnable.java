/*
 * Runs on the UI thread with the text built by TxtLoadTask. It sets that text on the holder's note
 * text view, then passes the holder to AdapterProView.disableEditing. The holder must be a
 * TxtHolder.
 */
package com.quavetia.snote.adapter;

import android.text.SpannableStringBuilder;

import com.quavetia.snote.holder.EditNoteHolder;

final class TxtApplyRunnable implements Runnable {
    final TxtLoadTask task;
    final SpannableStringBuilder spanned;

    TxtApplyRunnable(TxtLoadTask loadTask, SpannableStringBuilder builder) {
        task = loadTask;
        spanned = builder;
    }

    @Override
    public final void run() {
        ((EditNoteHolder.TxtHolder) task.holder).noteText.setText(spanned);
        AdapterProView.disableEditing((EditNoteHolder.TxtHolder) task.holder);
    }
}
