/*
 * Scales a view uniformly from its top edge on every animation frame, with the horizontal pivot at
 * the left edge, right edge or centre chosen by the given DialogState.
 */
package com.quavetia.snote.view;

import android.animation.ValueAnimator;
import android.view.View;

final class PivotScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final LabelDialog dialog;
    final LabelDialog.DialogState pivotMode;

    PivotScaleUpdateListener(LabelDialog labelDialog, LabelDialog.DialogState pivotMode, View view) {
        dialog = labelDialog;
        this.pivotMode = pivotMode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float v = (float) animation.getAnimatedValue();
        // A DialogState other than LEFT, RIGHT or CENTER leaves the pivot X as it was.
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
                // Integer division: a width of 301 gives a pivot X of 150.
                view.setPivotX(view.getWidth() / 2);
                break;
            }
        }
        // Pivot Y 0 keeps the top edge fixed while the view grows or shrinks.
        view.setPivotY(0);


        // Both axes take the same value, so the aspect ratio stays unchanged.
        view.setScaleX(v);
        view.setScaleY(v);


    }
}
