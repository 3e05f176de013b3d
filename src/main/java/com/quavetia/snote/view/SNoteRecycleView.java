package com.quavetia.snote.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The note editor's list (activity_edit_note_recycle, id snote_edit_rv). A plain RecyclerView; the
 * activity sets its padding, colour, layout manager and adapter.
 */
public class SNoteRecycleView extends RecyclerView {

    public SNoteRecycleView(Context context) {
        super(context);
    }

    public SNoteRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SNoteRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
