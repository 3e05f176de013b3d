/*
 * Handles a label pick in LabelDialog: the text is shown on the activity's label view, stored
 * through the presenter, and then the dialog is hidden.
 */
package com.quavetia.snote;

import android.widget.TextView;

import com.quavetia.snote.editnote.EditNotePresenter;
import com.quavetia.snote.view.LabelDialog;

final class LabelSelectListener implements LabelDialog.OnFilterSelectListener {
    final EditNoteRecycleViewActivity activity;
    final LabelDialog dialog;

    LabelSelectListener(EditNoteRecycleViewActivity activity, LabelDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFilterSelect(TextView v, String text) {
        // View and presenter get the same text, so the shown label matches the stored one.
        activity.tvLabel.setText(text);
        ((EditNotePresenter) activity.presenter).setLabel(text);
        // The dialog is hidden only after both updates are made.
        dialog.setState(LabelDialog.DialogState.HIDDEN);
    }
}
