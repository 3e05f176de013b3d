package com.quavetia.snote;

import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.LogUtils;

final class EditNoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditNoteRecycleViewActivity activity;

    EditNoteLayoutListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        activity.editNotePresenter.initNote(activity.noteId);
        activity.sNoteRecycleView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The label is hidden while the list's bottom edge has moved up, e.g. when the keyboard
            // takes the lower part of the screen, and shown again when it moves back down. The top
            // edge is left out, since hiding the label may itself move it.
            if (bottom < oldBottom) {
                activity.tvLabel.setVisibility(View.GONE);
            } else if (bottom > oldBottom) {
                activity.tvLabel.setVisibility(View.VISIBLE);
            }
            activity.editNotePresenter.updateCounts();
            LogUtils.d(activity.sNoteRecycleView.getRootView().getHeight(), bottom - top);
        });
        // Removing itself here makes this a one-shot listener, so the note loads and the
        // layout-change listener is added only once; left attached, every layout pass would repeat
        // both.
        activity.sNoteRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
