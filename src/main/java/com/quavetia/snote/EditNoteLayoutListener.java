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
        activity.presenter2.initNote(activity.noteId);
        activity.sNoteRecycleView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The label is hidden whenever the list is shorter than the root view, e.g. when the
            // keyboard takes part of the screen.
            if (bottom - top < activity.sNoteRecycleView.getRootView().getHeight()) {
                activity.tvLabel.setVisibility(View.GONE);
            } else {
                activity.tvLabel.setVisibility(View.VISIBLE);
            }
            LogUtils.d(activity.sNoteRecycleView.getRootView().getHeight(), bottom - top);
        });
        // Removing itself here makes this a one-shot listener, so the note loads and the
        // layout-change listener is added only once; left attached, every layout pass would repeat
        // both.
        activity.sNoteRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
