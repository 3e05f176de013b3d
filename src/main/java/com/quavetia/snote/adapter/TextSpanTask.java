/*
 * Styles a text row's string off the UI thread and hands the result back. run casts the holder to
 * TxtHolder, builds a SpannableStringBuilder with the row's NoteTextView, and posts a
 * TextSetRunnable carrying it to the activity's UI thread. The holder, text and item are captured
 * when the task is created.
 */
package com.quavetia.snote.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;

final class TextSpanTask implements Runnable {
    final AdapterEditNote note;
    final BaseViewHolder holder;
    final String text;
    final SnoteBean.InoteBean bean;
    
    TextSpanTask(AdapterEditNote note, BaseViewHolder holder, String text, SnoteBean.InoteBean bean) {
        this.note = note;
        this.holder = holder;
        this.text = text;
        this.bean = bean;
    }

    @Override
    public final void run() {
        EditNoteHolder.TxtHolder txtHolder;
        txtHolder = (EditNoteHolder.TxtHolder) this.holder;
        final SpannableStringBuilder spanText = txtHolder
            .noteText
            .buildStyledText(this.text);
        // View changes must happen on the main thread, so TextSetRunnable applies the styled text
        // there instead of this worker thread.
        note.activity.runOnUiThread(new TextSetRunnable(this, spanText));
    }
}
