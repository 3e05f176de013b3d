/* Part of the BottomBar stand-in (see com.roughike.bottombar.BottomBar). */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
