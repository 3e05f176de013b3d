/*
 * Runs on a background thread to turn the note into a gallery image. It renders the note, writes
 * it to the temp file tmpImg.jpg in the cache and starts compression of that file. The callback
 * copies the result to the target file.
 */
package com.quavetia.snote.editnote;

import android.graphics.Bitmap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.util.FileUtils2;

import java.io.File;

final class SaveImageTask implements Runnable {
    final NoteImageExporter exporter;
    final File file;
    final MaterialDialog progressDialog;
    SaveImageTask(NoteImageExporter exporter, File file, MaterialDialog progressDialog){
        this.exporter = exporter;
        this.file = file;
        this.progressDialog = progressDialog;
    }



    @Override
    public final void run() {

        try {
            // The RecyclerView from the note view supplies the width for the rendered image.
            Bitmap bitmap = exporter.captureBitmap(exporter.noteView.getRvProview());

            //保存bitmap
            FileUtils2.saveBitmap(bitmap, FileUtils2.getCacheFile("tmpImg.jpg"));

            // Only the saved temp file is used from here on, so the bitmap's memory is released.
            bitmap.recycle();

            File tmpFile = FileUtils2.getCacheFile("tmpImg.jpg");

            //压缩的目标大小
            long fileSize = tmpFile.length() / 1024 / 8;


            //压缩
            com.zxy.tiny.Tiny.FileCompressOptions options = new com.zxy.tiny.Tiny.FileCompressOptions();
            options.isKeepSampling = true;
            // The size target is the temp file's length in KB divided by 8; e.g. an 800 KB file
            // gives 100.
            options.size = fileSize;

            com.zxy.tiny.Tiny.getInstance()
                    .source(tmpFile)
                    .asFile()
                    .withOptions(options)
                    .compress(new SaveImageCallback(this, tmpFile));

        }catch (Exception e) {
            // The progress dialog is closed before the failure is rethrown as an unchecked
            // exception on this thread.
            progressDialog.dismiss();
            throw new RuntimeException("saveImgToGallery err");
        }

    }
}
