package com.quavetia.snote.view.contract;

/**
 * The main screen as seen by SearchBarController; implemented by MainActivity.
 */
public interface MainView2 {

    /** Whether the search bar is currently shown. */
    boolean isSearchFocused();

    void setSearchFocused(boolean focused);
}
