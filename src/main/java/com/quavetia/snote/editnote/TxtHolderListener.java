/*
 * Receives edit events from the adapter's text rows. onTextChanged copies a row's text into the
 * matching item, sums the character count across all text items, shows the total and stores the
 * note's JSON as temp data. onTextDeleted either removes an empty text row that is neither first
 * nor last, or passes the previous row's type and index to the adapter's delete dialog.
 */
package com.quavetia.snote.editnote;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.adapter.AdapterEditNote;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.util.PrefsHelper;

import java.util.List;

final class TxtHolderListener implements AdapterEditNote.NoteEditListener {
    final EditNotePresenter presenter;

    TxtHolderListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void onTextChanged(EditNoteHolder.TxtHolder holder) {
        // 更新bean相关属性
        if (holder.getLayoutPosition() < this.presenter.inoteBeans.size() && holder.getLayoutPosition() >= 0) {
            this.presenter.inoteBeans.get(holder.getLayoutPosition()).setTxt(holder.noteText.getText().toString());
        } else {
            LogUtils.e("arrayIndexOutOfBoundsException length:" + this.presenter.inoteBeans.size() + ";index:" + holder.getLayoutPosition());
            return;
        }

        Logger.log("字符发生改变...");

        //更新bottomBar字数
        SnoteBean latestNote = this.presenter.buildNote();
        List<SnoteBean.InoteBean> txtBeans = latestNote.getTxtList();
        int txtCount = 0;
        // The count sums the raw text of every text item, marker characters included; for example,
        // "ab" and "cde" give 5.
        for (int i = 0; i < txtBeans.size(); i++) {
            txtCount += txtBeans.get(i).getTxt().length();
        }
        this.presenter.view.setTxtCountText(String.valueOf(txtCount));

        if (this.presenter.changeCount == 0) {
            this.presenter.changeCount = 0;
            //清空原有tempData。
            PrefsHelper.clearTempData(this.presenter.context);
            //然后写入当前状态值
            PrefsHelper.setTempData(this.presenter.context, new com.google.gson.Gson().toJson(this.presenter.buildNote()));

        } else {
            this.presenter.changeCount += 1;
        }

        // Temp data is rewritten on every text change, so the latest state is in preferences.
        PrefsHelper.setTempData(this.presenter.context, new com.google.gson.Gson().toJson(this.presenter.buildNote()));
    }

    @Override
    public void onTextDeleted(EditNoteHolder.TxtHolder holder) {
        //检查当前内容是否为空，如果为空则删除当前
        int pos = holder.getLayoutPosition();
        //如果位置不为0
        if (pos != 0) {
            // Row 0 is never removed here, because pos must be non-zero.
            SnoteBean.InoteBean inoteBean = this.presenter.inoteBeans.get(pos);

            //不是txt
            if (inoteBean.getItemType() != SnoteBean.InoteBean.TYPE_TXT) {
                LogUtils.d("delete not on TYPE_TXT err");
            } else {
                //如果当前的内容为空AND不是最后一条，就移除。
                if (StringUtils.isEmpty(inoteBean.getTxt())
                        && !(holder.getLayoutPosition() == this.presenter.note.getInoteBeans().size() - 1)) {

                    //如果为空 移除这一项
                    this.presenter.inoteBeans.remove(inoteBean);
                    // An empty text row that is not the last row is removed, which keeps a
                    // trailing text line in the list.
                    this.presenter.adapter.notifyItemRemoved(pos);
                } else {
                    //取前一项的类型，交给adapter处理
                    SnoteBean.InoteBean previousTxtBean = this.presenter.inoteBeans.get(pos - 1);

                    // Otherwise the previous item at pos - 1, valid because pos is at least 1,
                    // decides what the adapter's dialog offers.
                    this.presenter.adapter.showDeleteDialog(previousTxtBean.getItemType(), pos - 1);
                }
            }

        }
    }
}
