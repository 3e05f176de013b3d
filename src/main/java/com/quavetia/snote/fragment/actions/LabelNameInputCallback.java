package com.quavetia.snote.fragment.actions;

import com.afollestad.materialdialogs.MaterialDialog;

final class LabelNameInputCallback implements MaterialDialog.InputCallback {

    final AddLabelListener listener;
    final MaterialDialog dialog;

    LabelNameInputCallback(final AddLabelListener listener, final MaterialDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void a(CharSequence input) {
        // Appends the new label and passes the last index to the dialog, so the new entry is the
        // one acted on.
        dialog.getItems().add(input.toString());
        dialog.a(dialog.getItems().size() - 1);
    }
}
