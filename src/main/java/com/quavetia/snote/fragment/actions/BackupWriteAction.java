/*
 * Completion step of the backup stream: once every note has passed through CollectPathsConsumer,
 * it stores the collected image and record paths and the current timestamp as JSON in the backup
 * config file. It then calls FileUtils2.backupFiles and records both results on the presenter.
 */
package com.quavetia.snote.fragment.actions;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.quavetia.snote.bean.BackupConfigBean;
import com.quavetia.snote.util.FileUtils2;
import com.quavetia.snote.util.TimeFormat;

import io.reactivex.functions.Action;

import java.util.Date;
import java.util.List;

final class BackupWriteAction implements Action {


    final BackupPresenter presenter;
    /**
     * These are the same list instances CollectPathsConsumer fills, so they are complete by the
     * time run is called.
     */
    final List imagePaths;
    final List recordPaths;

    BackupWriteAction(final BackupPresenter presenter, final List usedImgs, final List usedRecords) {
        this.presenter = presenter;
        imagePaths = usedImgs;
        recordPaths = usedRecords;
    }

    @Override
    public final void run() {
        final BackupConfigBean backupConfigBean = new BackupConfigBean(
                TimeFormat.formatDisplayTimestamp(new Date()), imagePaths, recordPaths);
        final String backJson = new Gson().toJson(backupConfigBean);
        presenter.fileWritten = FileIOUtils.writeFileFromString(FileUtils2.getBackupConfigFile(), backJson);
        presenter.imagesCopied = FileUtils2.backupFiles(presenter.context);
    }
}
