/*
 * Runs on the UI thread at the end of a restore: it closes the progress dialog held by the
 * RestoreAction and shows a completion message on the given Activity.
 */
package com.quavetia.snote.fragment.actions;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

final class RestoreDoneRunnable implements Runnable {
    final RestoreAction action;
    final Activity activity;

    RestoreDoneRunnable(RestoreAction restoreAction, Activity activity) {
        this.action = restoreAction;
        this.activity = activity;
    }

    @Override
    public final void run() {
        action.dialog.dismiss();
        new MaterialDialog.Builder(activity)
                .content("导入备份已完成").positiveText("ok").show();
    }
}
