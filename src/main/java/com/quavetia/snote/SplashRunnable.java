/*
 * Moves work to the UI thread by posting a SplashCheckRunnable, which runs the splash activity's
 * permission check.
 */
package com.quavetia.snote;

final class SplashRunnable implements Runnable {

    final SplashActivity activity;

    SplashRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new SplashCheckRunnable(this));
    }
}
