package com.quavetia.snote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.editnote.NoteSearchPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the restore dialog is confirmed; it assumes the activity's presenter is a
 * NoteSearchPresenter.
 */
final class ConfirmRestoreListener implements MaterialDialog.SingleButtonCallback {

    final RestoreAllCallback parent;

    ConfirmRestoreListener(RestoreAllCallback restoreAllCallback) {
        parent = restoreAllCallback;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog h1, @NonNull DialogAction which) {
        ReferenceHolder presenter = parent.parent.activity.presenter;
        ((NoteSearchPresenter) presenter).resetDeletedNotes();
        // Both refresh types are posted after the reset, so the notes list and the trash list both
        // reload.
        EventBus.getDefault().c(new RefreshEvent(1));
        EventBus.getDefault().c(new RefreshEvent(2));
    }
}
