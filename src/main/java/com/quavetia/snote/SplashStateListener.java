package com.quavetia.snote;

/**
 * Starts the app only when the permission callback reports code 2.
 */
final class SplashStateListener implements
        com.quavetia.snote.BaseActivity.PermissionCallback {

    final SplashActivity activity;

    SplashStateListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public final void onPermissionGranted(int i) {
        // Any other code is ignored.
        if (i == 2)
            activity.initApp();
    }
}
