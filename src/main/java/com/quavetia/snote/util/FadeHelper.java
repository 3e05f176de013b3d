package com.quavetia.snote.util;

import android.os.Handler;
import android.view.View;

public class FadeHelper {
    /**
     * One shared field for both directions, so a new animate call replaces the runnable the
     * pending steps repost.
     */
    Runnable fadeRunnable;
    Handler fadeInHandler;
    Handler fadeOutHandler;
    /**
     * fadeInAlpha starts at 0 and is reset to 0 after each fade in completes or is stopped.
     */
    float fadeInAlpha = 0;
    float fadeOutAlpha = 0;
    private static FadeHelper instance;

    private FadeHelper() {

    }

    public static FadeHelper getInstance() {
        if (instance == null) {
            synchronized (FadeHelper.class) {
                if (instance == null) {
                    instance = new FadeHelper();
                }
            }
        }
        return instance;
    }

    public final void animate(View view, boolean fadeIn) {
        if (view != null) {
            if (fadeInHandler == null) {
                // Handlers bind to the calling thread's looper, so the first call must come from a
                // thread that has one.
                fadeInHandler = new Handler();
            }
            if (fadeOutHandler == null) {
                fadeOutHandler = new Handler();
            }
            // A fade still running in the other direction is stopped first, so only one chain
            // runs at a time.
            if (fadeIn) {
                fadeOutHandler.removeCallbacks(fadeRunnable);
                fadeRunnable = new FadeInRunnable(this, view);
                fadeInHandler.post(fadeRunnable);
            } else {
                // Fade out always starts from 0.7, the same ceiling fade in stops at.
                fadeOutAlpha = 0.7F;
                fadeInHandler.removeCallbacks(fadeRunnable);
                fadeInAlpha = 0;
                fadeRunnable = new FadeOutRunnable(this, view);
                fadeOutHandler.post(fadeRunnable);
            }
        }
    }
}
