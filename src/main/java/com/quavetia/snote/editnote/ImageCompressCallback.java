/*
 * Receives the compression result for an image being added to the note, places the final image at
 * the output file chosen by compressImage, and records its path for cleanup. On success with a
 * non-empty path, the compressed file is copied to the output and then deleted. On failure or an
 * empty path, the original source is copied instead. Either way an image item is built and passed
 * to insertBean, so it lands at the text cursor.
 */
package com.quavetia.snote.editnote;

import android.text.TextUtils;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.ToastUtils;

import java.io.File;

final class ImageCompressCallback implements com.zxy.tiny.callback.FileCallback {
    private final EditNotePresenter presenter;

    /**
     * outputFile is where the note's image lives and whose path is stored; sourceFile is the
     * picked, captured or cropped input.
     */
    final File outputFile;
    final File sourceFile;

    ImageCompressCallback(EditNotePresenter editNotePresenter, File outputFile, File sourceFile) {
        this.presenter = editNotePresenter;
        this.outputFile = outputFile;
        this.sourceFile = sourceFile;
    }

    @Override
    public void callback(boolean isSuccess, String filePath) {
        if (isSuccess && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // When compression succeeds but the reported file is missing, nothing is copied and no
            // item is inserted.
            if (file.exists()) {
                FileUtils2.copyFileFromPath(filePath, this.outputFile);
                file.delete();

                //类型0为图片
                SnoteBean.InoteBean inoteBean = this.presenter.note.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
                if (outputFile == null || !outputFile.exists()) {
                    ToastUtils.show(this.presenter.context, "图片不存在");
                } else {
                    inoteBean.setImgName(outputFile.getName());
                    inoteBean.setImgPath(outputFile.getAbsolutePath());

                    // The path joins imgPaths only when the output file exists, so saveNote can
                    // delete it if the image is removed before saving.
                    this.presenter.imgPaths.add(outputFile.getAbsolutePath());
                }

                //添加
                this.presenter.insertBean(inoteBean);
            }
        } else {
            //读取失败直接用原图
            FileUtils2.copyFile(this.sourceFile, this.outputFile);

            SnoteBean.InoteBean inoteBean = this.presenter.note.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
            if (outputFile == null || !outputFile.exists()) {
                ToastUtils.show(this.presenter.context, "图片不存在");
            } else {
                inoteBean.setImgName(outputFile.getName());
                inoteBean.setImgPath(outputFile.getAbsolutePath());

                this.presenter.imgPaths.add(outputFile.getAbsolutePath());
            }

            //添加
            this.presenter.insertBean(inoteBean);
        }
    }
}
