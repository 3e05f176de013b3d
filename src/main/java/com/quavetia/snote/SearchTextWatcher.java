/*
 * Filters the search field as the user types and keeps the presenter's results and the list in
 * sync. It also toggles the tag group, which is visible only while the filtered query is empty.
 */
package com.quavetia.snote;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quavetia.snote.editnote.NoteSearchPresenter;

import java.util.regex.Pattern;

final class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    SearchTextWatcher(SearchActivity searchActivity) {
        activity = searchActivity;
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void afterTextChanged(Editable editable) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String textString = activity.etSearch.getText().toString();
        // keep only letters, digits and CJK characters
        String filtered = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]").matcher(textString).replaceAll("").trim();
        // The text is written back only when characters were removed, so a pass over text that is
        // already filtered changes nothing. For example, "a b!" becomes "ab".
        if (!textString.equals(filtered)) {
            activity.etSearch.setText(filtered);
            // Replacing the text would otherwise move the cursor, so it is put back at the end.
            activity.etSearch.setSelection(filtered.length());
        }
        ((NoteSearchPresenter) activity.presenter).filterNotes(filtered);
        activity.listAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(filtered.trim())) {
            // Visibility is changed only when it differs from the target state.
            if (activity.tagGroup.getVisibility() != View.VISIBLE) {
                activity.tagGroup.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.tagGroup.getVisibility() != View.GONE) {
                activity.tagGroup.setVisibility(View.GONE);
            }
        }
    }
}
