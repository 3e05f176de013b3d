/*
 * Menu handler for the main floating search bar. Only the delete item reacts: it asks the
 * presenter, cast to SearchBarController, to hide the search view.
 */
package com.quavetia.snote;

import android.view.MenuItem;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quavetia.snote.editnote.SearchBarController;

final class MainMenuItemListener implements FloatingSearchView.OnMenuItemClickListener {
    final MainActivity activity;

    MainMenuItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onActionMenuItemSelected(MenuItem menuItem) {
        // Any other item id is ignored.
        if (menuItem.getItemId() == R.id.item_search_delete) {
            ((SearchBarController) activity.presenter).hideSearch(activity.searchView);
        }
    }
}
