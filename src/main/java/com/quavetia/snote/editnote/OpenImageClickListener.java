/*
 * Dialog button callback that opens the given image file through the exporter's viewer intent when
 * the positive button is pressed.
 */
package com.quavetia.snote.editnote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

final class OpenImageClickListener implements MaterialDialog.SingleButtonCallback {
    final NoteImageExporter exporter;
    final File file;

    OpenImageClickListener(NoteImageExporter exporter, File file){
        this.exporter = exporter;
        this.file = file;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The file was fixed when the dialog was built, so this always opens that path.
        exporter.openImageFile(file);
    }
}
