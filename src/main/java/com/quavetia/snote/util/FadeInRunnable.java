/*
 * One step of a fade-in: adds 0.1 to the helper's shared fadeInAlpha and applies it to the view.
 * It reposts the helper's current runnable every 30 ms until alpha reaches 0.7, then resets it to
 * 0.
 */
package com.quavetia.snote.util;

import android.view.View;

final class FadeInRunnable implements Runnable {
    final FadeHelper owner;
    final View view;

    FadeInRunnable(FadeHelper fadeHelper, View view) {
        owner = fadeHelper;
        this.view = view;
    }

    @Override
    public final void run() {
        owner.fadeInAlpha += 0.1;
        view.setAlpha(owner.fadeInAlpha);
        if (owner.fadeInAlpha >= 0.7F) {
            owner.fadeInAlpha = 0;
            // Dropped so the shared helper no longer holds the view.
            owner.fadeRunnable = null;
        } else {
            owner.fadeInHandler.postDelayed(owner.fadeRunnable, 30);
        }

    }
}
