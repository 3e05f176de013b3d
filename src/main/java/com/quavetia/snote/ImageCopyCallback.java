/*
 * Runs on the UI thread after ImageCopyTask has copied the picked image into the temp file
 * "tmpImg.jpg", then hands that file to the presenter.
 */
package com.quavetia.snote;

import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.PrefsHelper;

final class ImageCopyCallback implements Runnable {
    final ImageCopyTask copyTask;

    ImageCopyCallback(ImageCopyTask copyTask) {
        this.copyTask = copyTask;
    }

    @Override
    public final void run() {
        // The "isImgCut" flag in the "config" prefs, true by default, picks cropping; otherwise
        // the image is only compressed.
        if (((Boolean) PrefsHelper.getValue(copyTask.activity, "config", "isImgCut", true))) {
            copyTask.activity.editNotePresenter.cropImage(FileUtils2.getTempFile("tmpImg.jpg"));
        } else {
            copyTask.activity.editNotePresenter.compressImage(FileUtils2.getTempFile("tmpImg.jpg"));
        }
    }
}
