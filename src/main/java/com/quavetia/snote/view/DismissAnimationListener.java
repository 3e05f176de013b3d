/*
 * Listens for the end of a dialog scale animation: when show is set it starts the reverse
 * animation from startScale down to 0 over 250 ms, otherwise it removes the dialog's content view
 * from the window and finishes the dismiss through LabelDialog.
 */
package com.quavetia.snote.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 消失动画的监听
 */
final class DismissAnimationListener extends AnimatorListenerAdapter {
    final View view;
    final LabelDialog dialog;
    final boolean show;
    final int mode;
    final float startScale;

    DismissAnimationListener(LabelDialog labelDialog, boolean show, View view, float startScale, int mode) {
        dialog = labelDialog;
        this.show = show;
        this.view = view;
        this.startScale = startScale;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (show) {
            // The second animation is created with show false, so when it ends this same listener
            // type takes the removal branch below.
            LabelDialog.switchHideAnimation(dialog, dialog.contentView);
            dialog.animateTo(view, startScale, 0.0F, 250, false, mode);
            return;
        }
        //消失的动画结束后，从窗体中移除内容
        try {
            // removeViewImmediate throws if the view is not attached to the window manager; the
            // exception is only logged so that finishDismiss still runs.
            dialog.windowManager.removeViewImmediate(dialog.contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LabelDialog.finishDismiss(dialog);
    }
}
