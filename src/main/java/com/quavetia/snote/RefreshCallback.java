/*
 * Left-button listener installed for page 0 that starts a new note through
 * MainActivity.startNewNote.
 */
package com.quavetia.snote;

import com.quavetia.snote.util.ToolbarController;

final class RefreshCallback implements ToolbarController.OnLeftClickListener {
    final PageChangeListener parent;

    RefreshCallback(PageChangeListener pageChangeListener) {
        parent = pageChangeListener;
    }

    @Override
    public final void onClick() {
        MainActivity.startNewNote(parent.activity);
    }

}
