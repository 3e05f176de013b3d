/*
 * Takes a note out of the recycle area by clearing its recycle marker, then writes the note back
 * through the application's shared DAO session.
 */
package com.quavetia.snote.editnote;

import com.quavetia.snote.SApplication;
import com.quavetia.snote.db.SNotes;

final class ClearNoteCallback implements io.reactivex.functions.Consumer {

    final SearchBarController presenter;

    ClearNoteCallback(SearchBarController presenter){
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object item) {

        SNotes n = (SNotes) item;
        // A null recycle marker is what the search queries in this package treat as a normal,
        // not-deleted note.
        n.setIsRecycle(null);
        SApplication.getInstance().getDaoSession().getSNotesDao().update(n);
    }
}
