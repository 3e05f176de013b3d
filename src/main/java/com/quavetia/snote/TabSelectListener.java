/*
 * Maps bottom-bar tab ids to pager pages 0, 1 and 2. This is the reverse of PageChangeListener,
 * which selects a tab when the page changes.
 */
package com.quavetia.snote;

import com.roughike.bottombar.OnTabSelectListener;

final class TabSelectListener implements OnTabSelectListener {

    final MainActivity activity;

    TabSelectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onTabSelected(int tabId) {
        // An unknown tab id leaves the pager on its current page.
        switch (tabId) {
            case R.id.tab_main : {
                activity.viewPager.setCurrentItem(0);
                return;
            }
            case R.id.tab_recycle : {
                activity.viewPager.setCurrentItem(1);
                return;
            }
            case R.id.tab_mi : {
                activity.viewPager.setCurrentItem(2);
                return;
            }
        }

    }
}
