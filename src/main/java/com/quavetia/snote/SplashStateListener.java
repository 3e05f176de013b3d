/*
 * Permission callback for the splash screen that calls initApp only when the granted permission
 * type is 2; other types are ignored.
 */
package com.quavetia.snote;

final class SplashStateListener implements
        com.quavetia.snote.BaseActivity.PermissionCallback {

    final SplashActivity activity;

    SplashStateListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public final void onPermissionGranted(int permissionType) {
        if (permissionType == 2)
            activity.initApp();
    }
}
