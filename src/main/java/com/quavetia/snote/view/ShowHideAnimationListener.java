/*
 * Ends one stage of the dialog's scale animation: with show set it goes on to
 * LabelDialog.playShowAnimation with the same view, scale and mode; otherwise it calls
 * finishDismiss directly, without removing the content view from the window.
 */
package com.quavetia.snote.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowHideAnimationListener extends AnimatorListenerAdapter {
    final View view;
    final LabelDialog dialog;
    final boolean show;
    final int mode;
    final float startScale;

    ShowHideAnimationListener(LabelDialog labelDialog, boolean show, View view, float startScale, int mode) {
        dialog = labelDialog;
        this.show = show;
        this.view = view;
        this.startScale = startScale;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (show) {
            // The return keeps the show path from also running finishDismiss.
            LabelDialog.playShowAnimation(dialog, view, startScale, mode);
            return;
        }
        LabelDialog.finishDismiss(dialog);
    }
}
