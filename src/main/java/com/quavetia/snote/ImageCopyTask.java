package com.quavetia.snote;

import android.content.Intent;

import com.quavetia.snote.util.FileUtils2;

import java.io.FileNotFoundException;
import java.io.IOException;

final class ImageCopyTask implements Runnable {
    final EditNoteRecycleViewActivity activity;
    final Intent intent;

    ImageCopyTask(EditNoteRecycleViewActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            // Reads the picked content URI into a fixed temp file; each pick overwrites the
            // previous one.
            FileUtils2.copyStream(activity.getContentResolver().openInputStream(intent.getData()),
                    FileUtils2.getTempFile("tmpImg.jpg"));
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        // Runs on the UI thread only after a successful copy; a pick that could not be read is
        // dropped rather than handing on an older temp file.
        activity.runOnUiThread(new ImageCopyCallback(this));
    }
}
