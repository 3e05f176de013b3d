package com.quavetia.snote.view.contract;

/**
 * The search screen as seen by NoteSearchPresenter; implemented by SearchActivity.
 */
public interface NoteListView {

    /** Colours the top bar with the stored style colour. */
    void setTopBackground();

    /** Builds the label tag row under the search box. */
    void setupTags();

    /** Builds the result list. */
    void setupRecyclerView();

    /** Attaches the search box listeners; needs the result list, so comes after it. */
    void setupSearchListeners();

    /** Shows or hides the "no result" hint. */
    void setHintVisible(boolean visible);
}
