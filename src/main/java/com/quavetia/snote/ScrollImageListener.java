/*
 * Scroll listener that throttles Picasso loads for the note list: every request tagged with the
 * activity's token shares one pause state, toggled here as the RecyclerView's scroll state
 * changes.
 */
package com.quavetia.snote;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

final class ScrollImageListener extends RecyclerView.OnScrollListener {
    final EditNoteRecycleViewActivity activity;

    ScrollImageListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Pause tagged requests while dragging, resume them when idle or settling
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            // Settling, the fling that follows a drag, shares the idle branch, so images keep
            // loading while the list coasts to a stop.
            case RecyclerView.SCROLL_STATE_SETTLING:
                Picasso.with(activity).resumeTag(activity.token);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Picasso.with(activity).pauseTag(activity.token);
                break;
            // Any other state value also pauses the tagged requests.
            default:
                Picasso.with(activity).pauseTag(activity.token);
        }
    }
}
