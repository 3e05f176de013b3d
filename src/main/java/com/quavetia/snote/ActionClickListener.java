/*
 * Click handler that asks the hosting activity's note presenter to save the current note on each
 * click.
 */
package com.quavetia.snote;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final EditNoteRecycleViewActivity activity;

    ActionClickListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editNotePresenter.saveNote();
    }
}
