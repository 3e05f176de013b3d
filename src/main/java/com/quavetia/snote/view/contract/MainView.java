package com.quavetia.snote.view.contract;

import com.quavetia.snote.bean.SnoteBean;

/**
 * The notes list as seen by NoteListPresenter; implemented by MainFragment.
 */
public interface MainView {

    /** Shows the note's properties (label, times, counts). */
    void showNoteInfo(SnoteBean note);
}
