/*
 * Single-choice callback for the delete dialog built by ToolbarMenuListener; it reaches the
 * presenter through that listener's activity and passes it the chosen item index.
 */
package com.quavetia.snote;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final ToolbarMenuListener menuListener;

    DeleteChoiceListener(ToolbarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        menuListener.activity.editNotePresenter.deleteNote(which);
        // True accepts the pick so the dialog keeps the chosen item.
        return true;
    }
}
