/*
 * Handles the positive button of the dialog that saveNote shows when an existing note has been
 * emptied. It deletes the note's database row, posts a RefreshEvent on the default EventBus so
 * subscribers reload, then closes the editing screen.
 */
package com.quavetia.snote.editnote;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.db.NoteBeanMapper;

final class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    private final EditNotePresenter presenter;

    DeleteConfirmListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        //直接删除 回到view 调用close
        new com.google.gson.Gson().toJson(this.presenter.buildNote());

        // The entity is rebuilt from the in-memory note through buildNote and the mapper, so the
        // delete depends on the mapped entity carrying the stored note's id.
        SApplication.getInstance().getDaoSession().getSNotesDao().delete(
                NoteBeanMapper.toSNotes(this.presenter.buildNote())
        );

        //通知Main更新
        RefreshEvent event = new RefreshEvent(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        //close
        this.presenter.view.finishActivity();
    }
}
