/*
 * Empties the search activity's text field when the drawable at the right edge of the field is
 * tapped.
 */
package com.quavetia.snote;

import com.quavetia.snote.view.DrawableClickEditText;

final class ClearSearchListener implements DrawableClickEditText.OnDrawableRightClickListener {
    final SearchActivity activity;
    ClearSearchListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }
    @Override
    public final void onClick() {
        activity.etSearch.setText("");
    }
}
