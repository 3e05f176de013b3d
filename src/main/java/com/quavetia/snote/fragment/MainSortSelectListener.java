/*
 * Passes a sort choice to the presenter's changeOrder, along with the fragment's sort-display
 * TextView and the tapped item view, then dismisses the popup in its SORT state.
 */
package com.quavetia.snote.fragment;

import android.widget.TextView;

import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.view.LabelDialog;

final class MainSortSelectListener implements LabelDialog.OnFilterSelectListener {
	final MainFragment fragment;
	
	MainSortSelectListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onFilterSelect(TextView tv, String text) {
		((NoteListPresenter) fragment.presenter).changeOrder(fragment.tvTopSortShow, tv, text);
		fragment.sortPopup.dismiss(LabelDialog.DialogState.SORT);
	}
}
