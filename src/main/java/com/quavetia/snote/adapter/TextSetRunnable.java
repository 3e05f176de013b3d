/*
 * Runs on the UI thread with the styled text built by TextSpanTask. It sets that text on the
 * holder's note text view, then passes the holder to the adapter's bindTxtHolder. The owner's
 * holder must be a TxtHolder for both casts.
 */
package com.quavetia.snote.adapter;

import android.text.SpannableStringBuilder;

import com.quavetia.snote.holder.EditNoteHolder;

final class TextSetRunnable implements Runnable {
    final TextSpanTask owner;
    final SpannableStringBuilder text;

    TextSetRunnable(TextSpanTask task, SpannableStringBuilder builder) {
        owner = task;
        text = builder;
    }

    @Override
    public final void run() {
        ((EditNoteHolder.TxtHolder) owner.holder).noteText.setText(text);
        AdapterEditNote.bindTxtHolder(owner.note, (EditNoteHolder.TxtHolder) owner.holder);
    }
}
