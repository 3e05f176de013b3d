/*
 * When the recording popup closes, this stops the recorder, turns the popup's result bundle into a
 * recording item and hands it to the presenter's insertBean, which places it at the text cursor.
 */
package com.quavetia.snote.editnote;

import android.os.Bundle;
import android.widget.PopupWindow;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.util.Logger;

final class DismissListener implements PopupWindow.OnDismissListener {
    private final EditNotePresenter presenter;

    DismissListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void onDismiss() {
        // Recording is stopped before the bundle is read, so the result is only taken after the
        // recorder has been told to finish.
        this.presenter.recordPopup.stopRecording();
        Bundle bundle = this.presenter.recordPopup.getResultBundle();

        //类型2为录音
        SnoteBean.InoteBean inoteBean = this.presenter.note.newInoteBean(SnoteBean.InoteBean.TYPE_RECORD);
        if (bundle == null) {
            Logger.log("EditNoteRecycleViewPresenter", "bundle为空");
            inoteBean = null;
        } else {
            int duration = bundle.getInt("recordTime");
            String recordName = bundle.getString("recordName");
            String recordPath = bundle.getString("recordPath");
            inoteBean.setRecordDuration(duration);
            inoteBean.setRecordName(recordName);
            inoteBean.setRecordPath(recordPath);

            // The path is remembered so that saveNote can delete the audio file if this recording
            // item is removed before the note is saved.
            this.presenter.recordPaths.add(recordPath);
        }

        //插入数据 刷新界面
        this.presenter.insertBean(inoteBean);
    }
}
