/*
 * Toolbar menu handler: the delete item opens a single-choice dialog whose pick goes to
 * DeleteChoiceListener, and the preview item asks the presenter for a note preview.
 */
package com.quavetia.snote;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final EditNoteRecycleViewActivity activity;

    ToolbarMenuListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_delete:
                new MaterialDialog.Builder(activity)
                        .title("提示")
                        .items(R.array.deleteOrRecycle)
                        .itemsCallbackSingleChoice(0, new DeleteChoiceListener(this))
                        .negativeText("cancel")
                        .positiveText("OK")
                        .show();
                break;
            case R.id.toolbar_proview:
                activity.editNotePresenter.previewNote();
                break;
            default:
        }
        // Returning true marks every click as handled, including ids with no case.
        return true;
    }
}
