/*
 * Applies a label picked in the label dialog: the fragment's label TextView shows the text, the
 * presenter filters by it, and the popup is dismissed in its LABEL state.
 */
package com.quavetia.snote.fragment;

import android.widget.TextView;

import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.view.LabelDialog;

final class MainLabelFilterListener implements LabelDialog.OnFilterSelectListener {
	final MainFragment fragment;
	
	MainLabelFilterListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onFilterSelect(TextView tv, String text) {
		fragment.tvLabel.setText(text);
		((NoteListPresenter) fragment.presenter).changeLabel(text);
		fragment.labelPopup.dismiss(LabelDialog.DialogState.LABEL);
	}
}
