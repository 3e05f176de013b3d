package com.quavetia.snote.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A soft-keyboard watcher: after each layout of the activity's window it compares
 * the visible frame with the decor view's height and reports when the keyboard shows, hides or
 * changes height.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private final Rect visibleFrame = new Rect();
    private OnKeyboardChangeListener listener;
    private boolean shown;
    private int shownHeight;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = rootView.getHeight();
        int covered = rootHeight - visibleFrame.bottom;
        // A navigation bar also covers the bottom, so only a quarter of the height or more counts
        // as a keyboard.
        boolean isShow = covered > rootHeight / 4;
        int keyboardHeight = isShow ? covered : 0;
        if (isShow == shown && keyboardHeight == shownHeight) {
            return;
        }
        shown = isShow;
        shownHeight = keyboardHeight;
        if (listener != null) {
            listener.onKeyboardChanged(isShow, keyboardHeight);
        }
    }
}
