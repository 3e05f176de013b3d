/*
 * Hides the toolbar's delete button when the activity's note id is -1, doing the lookup here and
 * the hiding on the UI thread through HideViewTask.
 */
package com.quavetia.snote;

import android.view.View;

final class HideDeleteButtonTask implements Runnable {
    final EditNoteRecycleViewActivity activity;

    HideDeleteButtonTask(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.noteId == -1) {
            final View view = activity.toolbar.findViewById(R.id.toolbar_delete);
            activity.runOnUiThread(new HideViewTask(this, view));
        }
    }
}
