/*
 * Completion step of the restore stream, run on the io thread after every note has been inserted.
 * It waits one second, shows the completion on the UI thread when the context is an Activity, then
 * posts RefreshEvent(2).
 */
package com.quavetia.snote.fragment.actions;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.util.Logger;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;

final class RestoreAction implements Action {
    final BackupPresenter presenter;
    final MaterialDialog dialog;

    RestoreAction(BackupPresenter presenter, MaterialDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void run() throws InterruptedException {

        Thread.sleep(1000);

        final Context context = presenter.context;
        // Dialogs must be handled on the main thread, so the dismissal and the message are posted
        // through runOnUiThread.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.runOnUiThread(
                    new RestoreDoneRunnable(this, activity));
        }

        EventBus.getDefault().post(new RefreshEvent(2));
        Logger.log("ok.....");
    }
}
