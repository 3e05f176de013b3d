/*
 * Runs on the main thread and, after 500 ms, posts ShareIntentTask carrying the share file's URI.
 */
package com.quavetia.snote.editnote;

import android.net.Uri;
import android.os.Handler;

final class ShareDelayTask implements Runnable {
    final ShareImageTask task;
    /**
     * Content URI of the share file, built on the background thread.
     */
    final Uri uri;

    ShareDelayTask(ShareImageTask task, Uri uri){
        this.task = task;
        this.uri = uri;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new ShareIntentTask(this), 500);
    }
}
