/*
 * Calls the composing activity's applySettings once, after the first global layout of its content
 * view.
 */
package com.quavetia.snote;

import android.view.ViewTreeObserver;

final class ComposingLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final ComposingActivity activity;
    ComposingLayoutListener(ComposingActivity composingActivity) {
        activity = composingActivity;
    }
    @Override
    public final void onGlobalLayout() {
        activity.applySettings();
        // The listener removes itself so that later layout passes do not apply the settings again.
        activity.llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
