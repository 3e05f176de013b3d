/*
 * Copies the animator's current value onto the view's alpha on every frame, so the view fades as
 * the animator runs; the animator must produce float values, or the cast fails.
 */
package com.quavetia.snote.view;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final LabelDialog dialog;

    AlphaUpdateListener(LabelDialog labelDialog, View view) {
        dialog = labelDialog;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue returns an Object, so an animator built from ints would throw
        // ClassCastException here rather than fade the view.
        final float v = (float) animation.getAnimatedValue();
        view.setAlpha(v);
    }
}
