/*
 * Positive-button callback of the restore-all dialog. It asks the main activity's presenter to
 * reset the deleted notes, then posts refresh events of types 1 and 2.
 */
package com.quavetia.snote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.editnote.SearchBarController;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the restore dialog is confirmed; MainActivity's presenter is a SearchBarController.
 */
final class ConfirmRestoreListener implements MaterialDialog.SingleButtonCallback {

    /**
     * The main activity is reached through RestoreAllCallback and then its PageChangeListener.
     */
    final RestoreAllCallback parent;

    ConfirmRestoreListener(RestoreAllCallback restoreAllCallback) {
        parent = restoreAllCallback;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ((SearchBarController) parent.parent.activity.presenter).resetDeletedNotes();
        EventBus.getDefault().post(new RefreshEvent(1));
        EventBus.getDefault().post(new RefreshEvent(2));
    }
}
