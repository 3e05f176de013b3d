/*
 * Dismisses the record popup when the view it is attached to is clicked.
 */
package com.quavetia.snote.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final RecordPopupWindow popupWindow;

    DismissClickListener(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
