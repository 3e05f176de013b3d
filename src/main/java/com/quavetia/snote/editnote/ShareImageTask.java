/*
 * Runs on a background thread to prepare the share file. If no image exists yet, it points
 * imagePath at the share file, renders the note to the temp file tmpImg.jpg and starts
 * compression, whose callback fills the share file. Otherwise it copies the existing image there.
 * A non-empty share file leads to a URI and a delayed share on the main thread; an empty one
 * closes the dialog and shows a message.
 */
package com.quavetia.snote.editnote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.quavetia.snote.util.FileUriUtils;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.ToastUtils;

import java.io.File;

final class ShareImageTask implements Runnable {
    final NoteImageExporter exporter;
    final MaterialDialog progressDialog;

    ShareImageTask(NoteImageExporter exporter, MaterialDialog progressDialog){
        this.exporter = exporter;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {

        if(StringUtils.isEmpty(exporter.imagePath)) {
            // imagePath is set before rendering, so later shares and saves reuse the share file
            // instead of rendering again.
            exporter.imagePath = FileUtils2.getShareFile().getAbsolutePath();

            //首先得到bitmap
            Bitmap bitmap = exporter.captureBitmap(exporter.noteView.getRvProview());

            //保存到临时文件
            FileUtils2.saveBitmap(bitmap, FileUtils2.getCacheFile("tmpImg.jpg"));

            // Only the temp file is used after saving, so the bitmap is released.
            bitmap.recycle();

            //压缩的目标大小
            long fileSize = FileUtils2.getCacheFile("tmpImg.jpg").length() / 1024 / 8;
            //压缩
            com.zxy.tiny.Tiny.FileCompressOptions options = new com.zxy.tiny.Tiny.FileCompressOptions();
            options.isKeepSampling = true;
            // The size target is one eighth of the temp file's KB size; e.g. 640 KB gives 80.
            options.size = fileSize;

            com.zxy.tiny.Tiny.getInstance()
                    .source(FileUtils2.getCacheFile("tmpImg.jpg"))
                    .asFile()
                    .withOptions(options)
                    .compress(new ShareImageCallback(this));


        }else{
            //直接保存exporter.imagePath
            FileUtils2.copyFile(new File(exporter.imagePath), FileUtils2.getShareFile());
        }


        // A missing or zero-length share file is treated as no image to share.
        if(FileUtils2.getShareFile() != null && FileUtils2.getShareFile().length() != 0) {

            Uri uri = FileUriUtils.getUri(exporter.context, FileUtils2.getShareFile());

            Log.d("share", "uri:" + uri);

            // The share is posted only when the context is an Activity.
            if(exporter.context instanceof Activity) {
                ((Activity) exporter.context).runOnUiThread(new ShareDelayTask(this, uri));
            }

        }else {
            // The message is posted to the UI thread because run executes on a background thread.
            progressDialog.dismiss();
            ((Activity) exporter.context).runOnUiThread(() -> ToastUtils.show(exporter.context, "没有找到图片"));
        }
    }
}
