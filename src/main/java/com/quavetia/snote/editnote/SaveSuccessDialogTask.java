/*
 * Closes the save progress dialog and shows a dialog naming the saved file, with a button that
 * opens it.
 */
package com.quavetia.snote.editnote;

import com.afollestad.materialdialogs.MaterialDialog;

final class SaveSuccessDialogTask implements Runnable {
    final SaveDelayTask task;
    SaveSuccessDialogTask(SaveDelayTask task){
        this.task = task;
    }
    @Override
    public final void run() {

        //弹出保存成功
        task.callback.task.progressDialog.dismiss();

        // The path shown is SaveImageTask's target file, not the compressed or temporary copy.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(task.callback.task.exporter.context)
                .title("保存成功")
                .content("图片保存到：" + task.callback.task.file.getPath())
                .positiveText("查看")
                .onPositive(new OpenSavedImageListener(this))
                .negativeText("返回");

        builder.show();

    }
}
