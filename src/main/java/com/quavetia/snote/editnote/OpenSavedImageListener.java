/*
 * Opens the newly saved gallery image when the save-success dialog's positive button is tapped.
 */
package com.quavetia.snote.editnote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OpenSavedImageListener implements MaterialDialog.SingleButtonCallback {
    final SaveSuccessDialogTask dialogTask;

    OpenSavedImageListener(SaveSuccessDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    /**
     * The chain goes SaveSuccessDialogTask, SaveDelayTask, SaveImageCallback, then SaveImageTask,
     * whose file is the final gallery file rather than the temporary one.
     */
    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        //打开保存的图片
        dialogTask.task.callback.task.exporter.openImageFile(dialogTask.task.callback.task.file);
    }
}
