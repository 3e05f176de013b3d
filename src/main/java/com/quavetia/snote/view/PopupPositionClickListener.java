/*
 * Click listener that dismisses the dialog and reports the fixed position it was created with.
 */
package com.quavetia.snote.view;

import android.view.View;

final class PopupPositionClickListener implements View.OnClickListener {
    final int position;
    final LabelDialog dialog;

    PopupPositionClickListener(final LabelDialog labelDialog, int position) {
        dialog = labelDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissWithResult(position);
    }
}
