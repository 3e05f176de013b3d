/*
 * Applies a label picked in the dialog, like the filter listener, but the label TextView shows
 * "所有标签" when "所有" is picked. The presenter still receives the raw text in either case.
 */
package com.quavetia.snote.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.view.LabelDialog;

final class MainLabelSelectListener implements LabelDialog.OnFilterSelectListener {
	final MainFragment fragment;
	
	MainLabelSelectListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onFilterSelect(TextView tv, String text) {
		fragment.tvLabel.setText(TextUtils.equals(text, "所有") ? "所有标签" : text);
		((NoteListPresenter) fragment.presenter).changeLabel(text);
		fragment.labelPopup.dismiss(LabelDialog.DialogState.LABEL);
	}
}
