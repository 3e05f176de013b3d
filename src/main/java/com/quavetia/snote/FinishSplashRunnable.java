package com.quavetia.snote;

/**
 * Runnable that may run on any thread and uses runOnUiThread to finish the splash activity on the
 * UI thread.
 */
final class FinishSplashRunnable implements Runnable {
    final SplashActivity activity;
    FinishSplashRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }
    @Override
    public final void run() {
        activity.runOnUiThread(new FinishRunnable(this));
    }
}
