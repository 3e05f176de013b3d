/*
 * Key listener that dismisses the dialog with its fixed position when the back key is pressed
 * while the dialog is cancelable.
 */
package com.quavetia.snote.view;

import android.view.KeyEvent;
import android.view.View;

final class PopupBackKeyListener implements View.OnKeyListener {
    final int position;
    final LabelDialog dialog;

    PopupBackKeyListener(final LabelDialog labelDialog, int position) {
        dialog = labelDialog;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key is only handled while the dialog is cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.cancelable) {
            dialog.dismissWithResult(position);
        }
        // Returning cancelable consumes every key event while the dialog is cancelable and none of
        // them otherwise.
        return dialog.cancelable;
    }
}
