package com.quavetia.snote.editnote;

import android.content.Intent;

/**
 * Runs on the main thread after the share file is ready: closes the progress dialog and opens the
 * share chooser for the image, letting the chosen app read its content URI.
 */
final class ShareIntentTask implements Runnable {
    final ShareDelayTask delayTask;

    ShareIntentTask(ShareDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public final void run() {
        delayTask.task.progressDialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, delayTask.uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        delayTask.task.exporter.noteView.startIntent(Intent.createChooser(intent, "分享到"));
    }
}
