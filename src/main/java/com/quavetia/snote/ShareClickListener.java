/*
 * Click handler on the preview screen. It asks the presenter to share the note and shows an error
 * dialog if that call throws.
 */
package com.quavetia.snote;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.editnote.NoteImageExporter;

final class ShareClickListener implements View.OnClickListener {
    final ProviewActivity activity;

    ShareClickListener(ProviewActivity proviewActivity) {
        activity = proviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any exception from sharing is caught and shown in a dialog with one button instead of
        // escaping the click.
        try {
            ((NoteImageExporter) activity.presenter).shareNote();

        } catch(Exception e){
            new MaterialDialog.Builder(activity)
                    .content("哎呀，出现错误了！你想分享的布局是不是太大了，要不重新尝试一下？")
                    .positiveText("好的").show();
        }
    }

}
