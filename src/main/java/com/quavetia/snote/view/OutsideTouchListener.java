/*
 * Touch interceptor for the record popup that consumes touches landing outside the window and lets
 * every other touch pass through to the popup's own handling.
 */
package com.quavetia.snote.view;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final RecordPopupWindow popupWindow;

    OutsideTouchListener(RecordPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true for ACTION_OUTSIDE marks the event handled, so the popup does not react
        // to it.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return false;
    }
}
