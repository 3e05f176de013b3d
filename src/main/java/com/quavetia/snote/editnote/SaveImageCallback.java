/*
 * Completes a gallery save once compression finishes. It copies the compressed output, or the
 * uncompressed temp image when compression failed, to the target file. It then asks the media
 * scanner to index that file, records its path on the exporter and hands off to the main thread
 * for the success dialog.
 */
package com.quavetia.snote.editnote;

import android.app.Activity;

import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.MediaScanUtils;

import java.io.File;

final class SaveImageCallback implements com.zxy.tiny.callback.FileCallback {
    final SaveImageTask task;
    /**
     * The uncompressed temp image, used as the fallback source when compression fails.
     */
    final File file;

    SaveImageCallback(SaveImageTask task, File file){
        this.task = task;
        this.file = file;
    }

    @Override
    public final void callback(boolean success, String savePath) {

        //压缩成功
        if (savePath != null && success) {

            final File savedFile = new File(savePath);
            // The compressed output is copied to the target and then deleted, so only the target
            // file remains.
            FileUtils2.copyFileFromPath(savePath, task.file);

            //删除压缩文件
            savedFile.delete();

            //通知图库更新
            MediaScanUtils.scanFile(task.exporter.context, task.file);

        } else {
            //压缩失败，直接拷贝bitmap的file到保存文件
            FileUtils2.copyFile(file, task.file);

            //通知图库更新
            MediaScanUtils.scanFile(task.exporter.context, task.file);

        }

        // Recording the path makes later saves and shares reuse this file instead of rendering
        // again.
        task.exporter.imagePath = task.file.getAbsolutePath();

        // The success dialog is posted only when the context is an Activity; otherwise the
        // progress dialog is left as it is.
        if(task.exporter.context instanceof Activity) {
            ((Activity) task.exporter.context).runOnUiThread(new SaveDelayTask(this));
        }


    }
}
