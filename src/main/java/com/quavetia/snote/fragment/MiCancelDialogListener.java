package com.quavetia.snote.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.fragment.actions.BackupPresenter;

/**
 * Despite its name, this callback creates a backup and does not simply close the dialog.
 */
final class MiCancelDialogListener implements MaterialDialog.SingleButtonCallback {
	final MiFragment fragment;
	
	MiCancelDialogListener(MiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		((BackupPresenter) fragment.presenter).createBackup();
	}
}
