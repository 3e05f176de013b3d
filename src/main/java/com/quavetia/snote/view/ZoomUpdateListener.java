/*
 * Per-frame zoom for dialog views: sets a horizontal pivot at the left edge, right edge or centre
 * according to the DialogState, fixes pivot Y at the top, and applies the animated value to both
 * scale axes.
 */
package com.quavetia.snote.view;

import android.animation.ValueAnimator;
import android.view.View;

final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final LabelDialog dialog;
    final LabelDialog.DialogState pivotMode;

    ZoomUpdateListener(LabelDialog labelDialog, LabelDialog.DialogState pivotMode, View view) {
        dialog = labelDialog;
        this.pivotMode = pivotMode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float v = (float) animation.getAnimatedValue();





        // Other DialogState values keep the current pivot X; the CENTER case uses integer
        // division, so a width of 301 gives 150.
        switch (pivotMode) {
            case LEFT: {
                view.setPivotX(0);
                break;
            }
            case RIGHT: {
                view.setPivotX(view.getWidth());
                break;
            }
            case CENTER: {
                view.setPivotX(view.getWidth() / 2);
                break;
            }
        }
        // The top edge stays fixed while the value drives both axes, so the view zooms downward
        // from its top.
        view.setPivotY(0);
        view.setScaleX(v);
        view.setScaleY(v);
    }
}
