/*
 * Positive-button callback that closes the label manager, which is built with autoDismiss(false)
 * and so stays open on button taps; closing it triggers LabelsSaveOnDismiss.
 */
package com.quavetia.snote.fragment.actions;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 关闭对话框.
 */
final class DismissDialogListener implements MaterialDialog.SingleButtonCallback {

    final BackupPresenter presenter;

    DismissDialogListener(final BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        dialog.dismiss();
    }
}
