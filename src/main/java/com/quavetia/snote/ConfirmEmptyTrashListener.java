/*
 * Positive-button callback of the empty-trash dialog. It queries all notes with a non-null recycle
 * property, deletes them and then posts refresh events of types 1 and 2.
 */
package com.quavetia.snote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

final class ConfirmEmptyTrashListener implements MaterialDialog.SingleButtonCallback {
    final ClearTrashCallback parent;

    ConfirmEmptyTrashListener(ClearTrashCallback clearTrashCallback) {
        parent = clearTrashCallback;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The query runs again at confirm time, so notes moved to the trash while the dialog was
        // open are also deleted.
        List<SNotes> list = SApplication.getInstance().getDaoSession()
                .getSNotesDao().queryBuilder().where(SNotesDao.Properties.isRecycleProperty.isNotNull()).list();
        // greenDAO's deleteInTx removes the whole list inside a single database transaction.
        SApplication.getInstance().getDaoSession().getSNotesDao().deleteInTx(list);
        EventBus.getDefault().post(new RefreshEvent(1));
        EventBus.getDefault().post(new RefreshEvent(2));
    }
}
