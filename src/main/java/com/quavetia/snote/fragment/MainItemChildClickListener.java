/*
 * Handles taps on the buttons inside a main-list row: show properties, stick the note to the top,
 * unstick it, or move it to the recycle bin. Each case finds the note by position in
 * fragment.notes, reads and writes its SNotes row by note id through the application's DAO
 * session, then updates the adapter and usually reloads fragment.notes from the NoteListPresenter.
 * position indexes both the adapter rows and fragment.notes, so the two must stay in the same
 * order.
 */
package com.quavetia.snote.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.R;
import com.quavetia.snote.RefreshEvent;
import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.SNotes;
import com.quavetia.snote.db.SNotesDao;
import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.util.TimeFormat;
import com.quavetia.snote.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

final class MainItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
	final MainFragment fragment;
	
	MainItemChildClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The row's overlay, its background and the stick indicator are fetched once here, before
		// the switch, and are shared by the cases that hide or show them.
		View coverageView = adapter.getViewByPosition(fragment.recyclerView, position, R.id.ll_main_adapter_coverage);
		View coverageBackground = adapter.getViewByPosition(fragment.recyclerView, position, R.id.view_adapter_coverage);
		View stickShowView = adapter.getViewByPosition(fragment.recyclerView, position, R.id.iv_item_adapter_stick_show);
		switch (view.getId()) {
		case R.id.iv_item_adapter_property:
			coverageView.setVisibility(View.GONE);
			coverageBackground.setAlpha(0);
			// The property case hides the overlay and clears the selection first, then asks the
			// presenter to show the note's properties.
			fragment.adapter.resetSelection();
			((NoteListPresenter) fragment.presenter).showNoteInfo(fragment.notes.get(position));
			break;
		case R.id.iv_item_adapter_stick:
			coverageView.setVisibility(View.GONE);
			coverageBackground.setAlpha(0);
			stickShowView.setVisibility(View.VISIBLE);
			fragment.adapter.resetSelection();
			SNotes stickedNote = SApplication.getInstance().getDaoSession().getSNotesDao()
					.queryBuilder().where(SNotesDao.Properties.idProperty.eq(fragment.notes.get(position).getNoteId())).build().unique();
			// The stick time is the formatted current time, so the note that was stuck most
			// recently carries the newest stick time.
			stickedNote.setStickTime(TimeFormat.formatDisplayTimestamp(new Date()));
			SApplication.getInstance().getDaoSession().getSNotesDao().update(stickedNote);
			// The row is animated to the top first, and notes is then refilled in the order
			// loadNotes returns.
			fragment.adapter.notifyItemMoved(position, 0);
			fragment.recyclerView.scrollToPosition(position);
			fragment.notes.clear();
			fragment.notes.addAll(((NoteListPresenter) fragment.presenter).loadNotes());
			break;
		case R.id.iv_item_adapter_stick_show:
			// Only a note with a stick time can be unstuck, so tapping the indicator on any other
			// row changes nothing.
			if (fragment.notes.get(position).getStickTime() != null) {
				NoteListPresenter.clearStickTime(fragment.notes.get(position));
				SNotes snotes = SApplication.getInstance().getDaoSession().getSNotesDao()
						.queryBuilder().where(SNotesDao.Properties.idProperty.eq(fragment.notes.get(position).getNoteId())).build().unique();
				// Setting the last edit time to now makes the unstuck note the most recently
				// edited one.
				snotes.setLastEditTime(TimeFormat.formatDisplayTimestamp(new Date()));
				SApplication.getInstance().getDaoSession().getSNotesDao().update(snotes);
				// The target index is where the note now sits in the reloaded list: just after the
				// stuck block when sorted by last edit time, else where the sort and filters put it.
				int position_last = 0;
				// Counts rows until the note's id matches. For reloaded ids [5, 3, 9] and note id
				// 3, position_last is 1. If no id matches, position_last ends equal to the list
				// size.
				for (SnoteBean shown : ((NoteListPresenter) fragment.presenter).loadNotes()) {
					if (shown.getNoteId().equals(snotes.getNoteId())) {
						break;
					}
					position_last++;
				}
				fragment.adapter.notifyItemMoved(position, position_last);
				fragment.recyclerView.scrollToPosition(position);
				stickShowView.setVisibility(View.GONE);
				fragment.notes.clear();
				fragment.notes.addAll(((NoteListPresenter) fragment.presenter).loadNotes());
			}
			break;
		case R.id.iv_item_adapter_delete:
			ToastUtils.show(fragment.getContext(), "delete...");
			SNotes deletedNote = SApplication.getInstance().getDaoSession().getSNotesDao()
					.queryBuilder().where(SNotesDao.Properties.idProperty.eq(fragment.notes.get(position).getNoteId())).build().unique();
			deletedNote.setIsRecycle(TimeFormat.formatDisplayTimestamp(new Date()));
			SApplication.getInstance().getDaoSession().getSNotesDao().update(deletedNote);
			// The note goes to the recycle bin by setting a recycle time rather than being
			// deleted, and its stick time is cleared.
			NoteListPresenter.clearStickTime(fragment.notes.get(position));
			fragment.adapter.remove(position);
			fragment.adapter.clearSelectionState();
			// Other screens are told of the change through this event. The recycle list's restore
			// action posts the same event type with 1.
			EventBus.getDefault().post(new RefreshEvent(2));
			break;
		default:
			break;
		}
	}
}
