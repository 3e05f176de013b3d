/*
 * Handles the toolbar's left button on the trash page. It looks up notes with a non-null recycle
 * property. If there are none, it shows a notice; otherwise it shows a confirmation dialog whose
 * positive button runs ConfirmRestoreListener.
 */
package com.quavetia.snote;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.util.ToolbarController;

import java.util.List;

final class RestoreAllCallback implements ToolbarController.OnLeftClickListener {
    final PageChangeListener parent;

    RestoreAllCallback(PageChangeListener pageChangeListener) {
        parent = pageChangeListener;
    }

    @Override
    public final void onClick() {

        // This list only chooses which dialog to show; the presenter performs the restore itself.
        List<SNotes> list = SApplication.getInstance().getDaoSession()
                .getSNotesDao().queryBuilder().where(SNotesDao.Properties.isRecycleProperty.isNotNull()).list();

        // A null result and an empty result both count as nothing to restore.
        if ( list == null || list.size() == 0 ) {
            new MaterialDialog.Builder(parent.activity)
                    .content("废纸篓中都没有笔记，你想恢复什么？")
                    .positiveText("我只是想玩玩你")
                    .show();
            return;
        }

        new MaterialDialog.Builder(parent.activity)
                .title("提示")
                .content("真的要恢复所有的笔记吗？")
                .positiveText("是的")
                .onPositive(new ConfirmRestoreListener(this))
                .negativeText("不了")
                .show();

    }

}
