package com.quavetia.snote.fragment.actions;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

final class LabelNameInputCallback implements MaterialDialog.InputCallback {

    final AddLabelListener listener;
    final MaterialDialog dialog;

    LabelNameInputCallback(final AddLabelListener listener, final MaterialDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onInput(@NonNull MaterialDialog inputDialog, CharSequence input) {
        // Appends the new label and tells the dialog that the last index was inserted, so the new
        // entry shows in the list.
        dialog.getItems().add(input.toString());
        dialog.notifyItemInserted(dialog.getItems().size() - 1);
    }
}
