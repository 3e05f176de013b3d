/*
 * Click handler on the preview screen. It asks the presenter to save the note to the gallery as an
 * image and shows an error dialog if that call throws.
 */
package com.quavetia.snote;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.editnote.NoteImageExporter;

final class ExportClickListener implements View.OnClickListener {
    final ProviewActivity activity;

    ExportClickListener(ProviewActivity proviewActivity) {
        activity = proviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every exception is caught here, unchecked ones included, and reported in a dialog with
        // one button instead of escaping the click.
        try {
            ((NoteImageExporter)activity.presenter).saveToGallery();
        } catch(Exception e) {
            new MaterialDialog.Builder(activity)
                    .content("哎呀，出现错误了！你想转化为图片的布局是不是太大了，要不重新尝试一下？")
                    .positiveText("好的").show();
        }
    }
}
