/*
 * Dialog button callback that saves the composing activity's settings, dismisses the dialog and
 * finishes the activity.
 */
package com.quavetia.snote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ComposingExitListener implements MaterialDialog.SingleButtonCallback {

    final ComposingActivity activity;

    ComposingExitListener(ComposingActivity composingActivity) {
        activity = composingActivity;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Settings are saved before finish() is called, while the activity is still active.
        activity.saveSettings();
        // A dialog that is still showing is dismissed first, so its window is not left attached to
        // a finishing activity.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
        activity.finish();
    }

}
