/*
 * Right toolbar button listener that has the presenter show the search bar and then makes the
 * search view visible.
 */
package com.quavetia.snote;

import android.view.View;

import com.quavetia.snote.editnote.SearchBarController;
import com.quavetia.snote.util.ToolbarController;

final class MainShowSearchCallback implements ToolbarController.OnRightClickListener {
    final MainActivity activity;

    MainShowSearchCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick() {
        ((SearchBarController) activity.presenter).showSearch(activity.searchView);
        // Visibility is set after the presenter call, in the same order that ShowSearchCallback
        // uses.
        activity.searchView.setVisibility(View.VISIBLE);
    }
}
