package com.quavetia.snote.view.contract;

/**
 * The main screen as seen by SearchBarController; implemented by MainActivity.
 */
public interface SearchBarView {

    /** Whether the search bar is currently shown. */
    boolean isSearchFocused();

    void setSearchFocused(boolean focused);
}
