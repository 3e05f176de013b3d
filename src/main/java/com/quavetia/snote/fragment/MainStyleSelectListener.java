/*
 * Applies a display-style choice. The presenter switches the editor type first, then the
 * fragment's style TextView shows the chosen text and the popup closes in its STYLE state.
 */
package com.quavetia.snote.fragment;

import android.widget.TextView;

import com.quavetia.snote.fragment.actions.NoteListPresenter;
import com.quavetia.snote.view.LabelDialog;

final class MainStyleSelectListener implements LabelDialog.OnFilterSelectListener {
	final MainFragment fragment;
	
	MainStyleSelectListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onFilterSelect(TextView tv, String text) {
		((NoteListPresenter) fragment.presenter).changeEditorType(text);
		
		fragment.tvShowStyle.setText(text);
		fragment.stylePopup.dismiss(LabelDialog.DialogState.STYLE);
	}
}
