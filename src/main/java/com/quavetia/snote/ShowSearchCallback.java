/*
 * Right-button listener that PageChangeListener installs for page 0. It asks the main activity's
 * presenter to show the search bar, then makes the search view visible.
 */
package com.quavetia.snote;

import android.view.View;

import com.quavetia.snote.editnote.SearchBarController;
import com.quavetia.snote.util.ToolbarController;

final class ShowSearchCallback implements ToolbarController.OnRightClickListener {
    final PageChangeListener parent;

    ShowSearchCallback(PageChangeListener pageChangeListener) {
        parent = pageChangeListener;
    }

    @Override
    public final void onClick() {
        ((SearchBarController) parent.activity.presenter).showSearch(parent.activity.searchView);
        parent.activity.searchView.setVisibility(View.VISIBLE);
    }
}
