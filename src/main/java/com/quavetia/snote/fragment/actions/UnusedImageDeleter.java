/*
 * Deletes an image path listed in the previous backup config when it is missing from the paths
 * collected for the new backup; indexOf compares with equals, so only exact string matches are
 * kept.
 */
package com.quavetia.snote.fragment.actions;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

final class UnusedImageDeleter implements Consumer {

    final BackupPresenter presenter;
    final List imagePaths;

    UnusedImageDeleter(final BackupPresenter presenter, final List usedImgs) {
        this.presenter = presenter;
        imagePaths = usedImgs;
    }

    @Override
    public final void accept(Object path) {
        final String filePath = (String) path;
        if (imagePaths.indexOf(filePath) < 0) {
            FileUtils.delete(filePath);
        }
    }
}
