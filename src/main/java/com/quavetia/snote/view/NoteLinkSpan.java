/*
 * Clickable span that, when tapped, toggles the check state of the text starting at its stored
 * start offset and then puts the cursor back where it was before the tap.
 */
package com.quavetia.snote.view;

import android.text.style.ClickableSpan;
import android.view.View;

final class NoteLinkSpan extends ClickableSpan {
    final NoteTextView textView;
    final int start;
    final int end;

    NoteLinkSpan(NoteTextView noteTextView, int start, int end) {
        textView = noteTextView;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onClick(View widget) {
        // The selection is read before the toggle so it can be restored right after it.
        int lastOffset = textView.getSelectionStart();

        NoteTextView.toggleCheckState(textView, start);
        textView.setSelection(lastOffset);
    }
}
