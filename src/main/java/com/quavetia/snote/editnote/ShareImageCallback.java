/*
 * Fills the share file once compression ends, using the compressed output when it succeeded and
 * the uncompressed temp image otherwise.
 */
package com.quavetia.snote.editnote;

import com.blankj.utilcode.util.StringUtils;
import com.quavetia.snote.util.FileUtils2;

import java.io.File;

final class ShareImageCallback implements com.zxy.tiny.callback.FileCallback {
    final ShareImageTask task;

    ShareImageCallback(ShareImageTask task) {
        this.task = task;
    }

    @Override
    public final void callback(boolean success, String savePath) {

        if(success && !StringUtils.isEmpty(savePath)){
            final File savedFile = new File(savePath);
            // If compression reports success but its output is missing, the share file is left as
            // it was.
            if (savedFile.exists()) {
                FileUtils2.copyFileFromPath(savePath, FileUtils2.getShareFile());
                // The compressed output is removed after copying, so only the share file keeps the
                // image.
                savedFile.delete();
            }

        }else{
            FileUtils2.copyFile(FileUtils2.getCacheFile("tmpImg.jpg"), FileUtils2.getShareFile());
        }

    }
}
