/*
 * Error handler for the restore stream: it logs the message and closes the progress dialog. After
 * an error RxJava stops the stream, so no further notes are inserted and RestoreAction does not
 * run.
 */
package com.quavetia.snote.fragment.actions;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.util.Logger;

import io.reactivex.functions.Consumer;

final class RestoreErrorConsumer implements Consumer {

    final BackupPresenter presenter;
    final MaterialDialog dialog;

    RestoreErrorConsumer(BackupPresenter presenter, MaterialDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object err) {
        Logger.log(((Throwable)err).getMessage());
        dialog.dismiss();


    }
}
