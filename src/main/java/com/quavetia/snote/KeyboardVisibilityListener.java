/*
 * Keyboard listener that logs each show or hide event from KeyboardWatcher and passes the shown
 * state to the presenter's setLoading.
 */
package com.quavetia.snote;

import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.util.KeyboardWatcher;

final class KeyboardVisibilityListener implements KeyboardWatcher.OnKeyboardChangeListener {
    final EditNoteRecycleViewActivity activity;

    KeyboardVisibilityListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        LogUtils.d("isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");
        // Only the boolean goes on; the keyboard height is used just in the log line.
        activity.editNotePresenter.setLoading(isShow);
    }
}
