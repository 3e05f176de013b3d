/*
 * List callback for the label manager: tapping a label asks for confirmation and passes the
 * manager dialog and the tapped position to DeleteLabelConfirmListener, which edits that dialog's
 * items.
 */
package com.quavetia.snote.fragment.actions;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class LabelItemClickListener implements MaterialDialog.ListCallback {

    final BackupPresenter presenter;

    LabelItemClickListener(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        new MaterialDialog.Builder(presenter.context)
                .title("提示").content("真的要删除:" + text + " 吗").positiveText("是的")
                .onPositive(new DeleteLabelConfirmListener(this, dialog, position))
                .negativeText("不了").show();
    }
}
