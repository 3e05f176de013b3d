/*
 * Clickable span for tags that toggles the check state at its start offset when tapped and then
 * restores the cursor to the position it held before the tap.
 */
package com.quavetia.snote.view;

import android.text.style.ClickableSpan;
import android.view.View;

final class NoteTagSpan extends ClickableSpan {
    final NoteTextView textView;
    final int start;
    final int end;

    NoteTagSpan(NoteTextView noteTextView, int start, int end) {
        textView = noteTextView;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onClick(View widget) {
        // Saved first and passed back to setSelection afterwards, so the toggle leaves the cursor
        // where the user had it.
        int lastOffset = textView.getSelectionStart();
        NoteTextView.toggleCheckState(textView, start);
        textView.setSelection(lastOffset);
    }
}
