/*
 * SplashRunnable posts this runnable through runOnUiThread, and it reaches the splash activity
 * through that runnable's field.
 */
package com.quavetia.snote;

/**
 * Calls SplashActivity.checkPermissionAndInit on the UI thread.
 */
final class SplashCheckRunnable implements Runnable {
    final SplashRunnable parent;
    SplashCheckRunnable(SplashRunnable splashRunnable) {
        parent = splashRunnable;
    }
    @Override
    public final void run() {
        SplashActivity.checkPermissionAndInit(parent.activity);
    }
}
