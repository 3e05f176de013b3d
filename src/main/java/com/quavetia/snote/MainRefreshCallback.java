/*
 * Left toolbar button listener that starts a new note from the main activity through the static
 * startNewNote.
 */
package com.quavetia.snote;

import com.quavetia.snote.util.ToolbarController;

final class MainRefreshCallback implements ToolbarController.OnLeftClickListener {
    final MainActivity activity;

    MainRefreshCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick() {
        MainActivity.startNewNote(activity);
    }

}
