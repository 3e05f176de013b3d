/*
 * Saves each change to the main search text under the query keyword preference, then posts refresh
 * events of types 1 and 2 on EventBus.
 */
package com.quavetia.snote;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quavetia.snote.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

final class SearchQueryListener implements FloatingSearchView.OnQueryChangeListener {

    final MainActivity activity;

    SearchQueryListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onSearchTextChanged(String oldQuery, String stringSearch) {
        // The preference is written before the events are posted, so any handler that reads it
        // gets the new query.
        PrefsHelper.putValue(activity, "config", PrefsHelper.queryKeywordKey, stringSearch);
        EventBus.getDefault().post(new RefreshEvent(1));
        EventBus.getDefault().post(new RefreshEvent(2));
    }
}
