/*
 * Runs on the main thread and schedules the save-success dialog 500 ms later.
 */
package com.quavetia.snote.editnote;

import android.os.Handler;

final class SaveDelayTask implements Runnable {
    final SaveImageCallback callback;

    SaveDelayTask(SaveImageCallback callback){
        this.callback = callback;
    }

    @Override
    public final void run() {

        // A no-argument Handler binds to the current thread's looper, so this must run on the main
        // thread.
        new Handler().postDelayed(new SaveSuccessDialogTask(this), 500);
    }
}
