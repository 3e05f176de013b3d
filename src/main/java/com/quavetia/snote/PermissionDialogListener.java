/*
 * Button callback of a permission explanation dialog. When the positive button is pressed, it
 * requests the stored permission with the stored request code.
 */
package com.quavetia.snote;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionDialogListener implements MaterialDialog.SingleButtonCallback {

    final BaseActivity activity;
    final String permission;
    /**
     * The request code is passed back to the activity's permission result callback, which lets
     * callers tell requests apart.
     */
    final int requestCode;

    PermissionDialogListener(BaseActivity baseActivity, String permission, int requestCode) {
        activity = baseActivity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The negative and neutral buttons do nothing, so no permission request is made.
        if (which == DialogAction.POSITIVE)
            ActivityCompat.requestPermissions(activity, new String[]{
                    permission
            }, requestCode);
    }
}
