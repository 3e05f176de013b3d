/*
 * Handles the toolbar's right button on the trash page. It queries every note whose recycle
 * property is non-null. If there are none, it shows a notice with one button. Otherwise it asks
 * for confirmation and hands off to ConfirmEmptyTrashListener, which does the deletion.
 */
package com.quavetia.snote;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.ToolbarController;

import java.util.List;

final class ClearTrashCallback implements ToolbarController.OnRightClickListener {
    final PageChangeListener parent;

    ClearTrashCallback(PageChangeListener pageChangeListener) {
        parent = pageChangeListener;
    }

    @Override
    public final void onClick() {

        // This list only decides which dialog to show; the confirm listener runs the same query
        // again when it deletes.
        List<SNotes> list = SApplication.getInstance().getDaoSession()
                .getSNotesDao().queryBuilder().where(SNotesDao.Properties.isRecycleProperty.isNotNull()).list();

        // A null result and an empty result both count as an empty trash, and the early return
        // skips the confirmation dialog.
        if ( list == null || list.size() == 0 ) {
            new MaterialDialog.Builder(parent.activity)
                    .content("废纸篓中都没有笔记，你想删除什么？")
                    .positiveText("我只是想玩玩你")
                    .show();
            return;
        }

        new MaterialDialog.Builder(parent.activity)
                .title("提示")
                .content("真的要删除所有的笔记吗，不可撤销！")
                .positiveText("是的")
                .onPositive(new ConfirmEmptyTrashListener(this))
                .negativeText("不了")
                .show();
    }

}
