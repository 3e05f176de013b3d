/*
 * Puts a tapped tag into the search field and moves the cursor to the end of the new text.
 */
package com.quavetia.snote;

import me.gujun.android.taggroup.TagGroup;

final class TagClickListener implements TagGroup.OnTagClickListener {
    final SearchActivity activity;
    TagClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }
    @Override
    public final void onTagClick(String stringTag) {
        activity.etSearch.setText(stringTag);
        // The length is read back from the field, so the cursor lands after whatever text the
        // field now holds.
        activity.etSearch.setSelection(activity.etSearch.getText().toString().length());
    }
}
