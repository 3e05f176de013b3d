/*
 * Neutral-button callback of the label manager dialog: it opens a text-input dialog, and
 * LabelNameInputCallback appends the typed name to the manager's list.
 */
package com.quavetia.snote.fragment.actions;

import android.support.annotation.NonNull;
import android.text.InputType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class AddLabelListener implements MaterialDialog.SingleButtonCallback {

    final BackupPresenter presenter;

    AddLabelListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // inputRange(1, -1) asks for at least one character with no upper limit; the clicked
        // manager dialog, not the input dialog, goes to the callback so the label joins its items.
        new MaterialDialog.Builder(presenter.context).title("新标签").content("起个名字吧").inputType(InputType.TYPE_CLASS_TEXT).inputRange(1, -1).positiveText("OK")
                .input("这儿、这儿", "", new LabelNameInputCallback(this, dialog)).negativeText("不了").show();
    }
}
