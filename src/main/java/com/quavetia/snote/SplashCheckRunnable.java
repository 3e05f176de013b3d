package com.quavetia.snote;

/**
 * Calls onSplashFinished on the UI thread.
 */
final class SplashCheckRunnable implements Runnable {
    final SplashRunnable parent;
    SplashCheckRunnable(SplashRunnable splashRunnable) {
        parent = splashRunnable;
    }
    @Override
    public final void run() {
        parent.activity.onSplashFinished();
    }
}
