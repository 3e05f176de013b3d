/*
 * List-dialog callback that passes the position of the chosen row to the composing activity's
 * showColorPicker. The item view and the row text are ignored.
 */
package com.quavetia.snote;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ItemSelectListener implements MaterialDialog.ListCallback {
    final ComposingActivity activity;
    ItemSelectListener(ComposingActivity composingActivity) {
        activity = composingActivity;
    }
    @Override
    public final void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The position is the zero-based row index that the dialog delivers.
        activity.showColorPicker(position);
    }

}
