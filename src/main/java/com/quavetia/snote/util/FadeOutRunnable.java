/*
 * One step of a fade-out: takes 0.1 from the shared fadeOutAlpha, which animate sets to 0.7,
 * applies it to the view, and reposts every 30 ms while it stays above 0.
 */
package com.quavetia.snote.util;

import android.view.View;

final class FadeOutRunnable implements Runnable {
    final FadeHelper owner;
    final View view;

    FadeOutRunnable(FadeHelper fadeHelper, View view) {
        owner = fadeHelper;
        this.view = view;
    }

    @Override
    public final void run() {
        owner.fadeOutAlpha -= 0.1;
        view.setAlpha(owner.fadeOutAlpha);
        if (owner.fadeOutAlpha > 0) {
            owner.fadeOutHandler.postDelayed(owner.fadeRunnable, 30);
        } else {
            // Cleared so the next animate call creates a new Handler.
            owner.fadeOutHandler = null;
            // Dropped so the shared helper no longer holds the view.
            owner.fadeRunnable = null;
        }
    }
}
