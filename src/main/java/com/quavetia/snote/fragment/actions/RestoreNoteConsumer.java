/*
 * Per-note step of the restore stream, called on the io thread for each row read from the
 * temporary backup database. It clears the row's id, sets isRecycle to the current display
 * timestamp, inserts the row through the application's DAO session and logs its title.
 */
package com.quavetia.snote.fragment.actions;

import com.quavetia.snote.SApplication;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.TimeFormat;

import io.reactivex.functions.Consumer;

import java.util.Date;

final class RestoreNoteConsumer implements Consumer {

    final BackupPresenter presenter;

    RestoreNoteConsumer(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object note) {
        final SNotes restored = (SNotes) note;
        restored.setNoteId(null);
        restored.setIsRecycle(TimeFormat.formatDisplayTimestamp(new Date()));
        SApplication.getInstance().getDaoSession().getSNotesDao().insert(restored);
        Logger.log("snote:" + restored.getTitle());
    }
}
