/*
 * Confirmation callback for deleting one label from the label manager dialog; it refuses when the
 * deletion would leave fewer than two labels.
 */
package com.quavetia.snote.fragment.actions;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteLabelConfirmListener implements MaterialDialog.SingleButtonCallback {


    private final LabelItemClickListener listener;
    private final MaterialDialog dialog;
    /**
     * Index of the tapped label in the manager's item list, as captured by LabelItemClickListener.
     */
    private final int position;

    DeleteLabelConfirmListener(final LabelItemClickListener listener, final MaterialDialog dialog,
                               final int position) {
        this.listener = listener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        // The check reads this.dialog, the label manager, not the confirmation dialog passed in:
        // with 3 labels the deletion goes through and leaves 2; with 2 a notice is shown instead.
        if (this.dialog.getItems().size() < 3) {
            new MaterialDialog.Builder(listener.presenter.context)
                    .content("至少保留两个标签呗！").positiveText("好的").show();
        } else {
            this.dialog.getItems().remove(position);
            this.dialog.notifyItemsChanged();
        }
    }
}
