/*
 * Record counterpart of the image cleanup: each path from the previous backup config is deleted
 * unless an equal string appears among the record paths the new backup collected.
 */
package com.quavetia.snote.fragment.actions;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

final class UnusedRecordDeleter implements Consumer {

    final BackupPresenter presenter;
    final List recordPaths;

    UnusedRecordDeleter(final BackupPresenter presenter, final List usedRecords) {
        this.presenter = presenter;
        recordPaths = usedRecords;
    }

    @Override
    public final void accept(Object path) {
        final String filePath = (String) path;
        if (recordPaths.indexOf(filePath) < 0) {
            FileUtils.delete(filePath);
        }
    }
}
