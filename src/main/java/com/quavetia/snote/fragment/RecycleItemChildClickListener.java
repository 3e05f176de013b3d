/*
 * Handles the restore and permanent-delete buttons on a recycle-bin row. Restore clears the note's
 * recycle time in the database, removes the row and posts a RefreshEvent so other lists can
 * reload. Delete first asks for confirmation and passes this listener and the position to
 * NoteDeleteConfirmListener.
 */
package com.quavetia.snote.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.R;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;

import org.greenrobot.eventbus.EventBus;

final class RecycleItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
	final RecycleFragment fragment;
	
	RecycleItemChildClickListener(RecycleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()) {
		case R.id.iv_item_adapter_regain:
			SNotes snotes = SApplication.getInstance().getDaoSession().getSNotesDao()
					.queryBuilder().where(SNotesDao.Properties.idProperty.eq(fragment.noteList.get(position).getNoteId())).build().unique();
			// A null recycle time undoes the timestamp that the main list's delete button set when
			// it sent the note to the bin.
			snotes.setIsRecycle(null);
			SApplication.getInstance().getDaoSession().getSNotesDao().update(snotes);
			fragment.adapter.remove(position);
			fragment.adapter.clearSelectionState();
			// Uses 1 where the main list's delete action posts 2.
			EventBus.getDefault().post(new RefreshEvent(1));
			break;
		case R.id.iv_item_force_delete:
			// Nothing is deleted until the positive button is pressed. The negative button only
			// closes the dialog.
			new MaterialDialog.Builder(fragment.getContext())
			.title("提示:")
				.content("确定删除我吗？（不可恢复）")
				.negativeText("No!No!No!")
				.positiveText("不要你啦").onPositive(new NoteDeleteConfirmListener(this, position)).show();
			break;
		default:
			break;
		}
	}
	
}
