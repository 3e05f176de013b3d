/*
 * Dialog button callback that restores a backup through the fragment's presenter. The presenter
 * must be a BackupPresenter, or the cast throws ClassCastException.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.fragment.actions.BackupPresenter;

final class MiConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
	final MiFragment fragment;
	
	MiConfirmDialogListener(MiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		((BackupPresenter) fragment.presenter).restoreBackup();
	}
}
