/*
 * Finishes the splash activity. FinishSplashRunnable posts this runnable to the UI thread.
 */
package com.quavetia.snote;

final class FinishRunnable implements Runnable {
    final FinishSplashRunnable parent;
    FinishRunnable(FinishSplashRunnable finishSplashRunnable) {
        parent = finishSplashRunnable;
    }
    @Override
    public final void run() {
        parent.activity.finish();
    }
}
