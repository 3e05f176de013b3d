/*
 * Per-note step of the backup stream: it appends each note's non-null image and record paths to
 * lists shared with BackupWriteAction, which writes them out on completion.
 */
package com.quavetia.snote.fragment.actions;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CollectPathsConsumer implements Consumer {


    final BackupPresenter presenter;
    final List imagePaths;
    final List recordPaths;

    CollectPathsConsumer(BackupPresenter presenter, List usedImgs, List usedRecords) {
        this.presenter = presenter;
        imagePaths = usedImgs;
        recordPaths = usedRecords;
    }

    @Override
    public final void accept(Object item) {
        final SNotes note = (SNotes) item;
        final List<SnoteBean.InoteBean> imgList = note.getImgList();
        final List<SnoteBean.InoteBean> recordList = note.getRecordList();

        // Entries with a null path are skipped. A path used by two notes is added twice, since
        // nothing checks for duplicates.
        for (SnoteBean.InoteBean inote : imgList) {
            if (inote.getImgPath() != null) {
                imagePaths.add(inote.getImgPath());
            }
        }

        for (SnoteBean.InoteBean inote : recordList) {
            if (inote.getRecordPath() != null) {
                recordPaths.add(inote.getRecordPath());
            }
        }
    }
}
