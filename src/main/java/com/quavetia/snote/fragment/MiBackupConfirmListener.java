/*
 * Runs createBackup on the fragment's presenter when the dialog button this callback is attached
 * to is pressed. The presenter is cast to BackupPresenter, so any other presenter type throws
 * ClassCastException.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.fragment.actions.BackupPresenter;

/**
 * Dialog button callback that creates a backup.
 */
final class MiBackupConfirmListener implements MaterialDialog.SingleButtonCallback {
	final MiFragment fragment;
	
	MiBackupConfirmListener(MiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		((BackupPresenter) fragment.presenter).createBackup();
	}
}
