package com.quavetia.snote.view.contract;

import android.support.v7.widget.RecyclerView;

import com.quavetia.snote.view.base.BaseView;

/**
 * The note preview as seen by NoteImageExporter and AdapterProView; implemented by
 * ProviewActivity.
 */
public interface NoteEditView extends BaseView {

    /** Width of the list in px; 0 before the first layout. */
    int getContentWidth();

    void setListBackground(int color);

    /** Left/right padding and top/bottom padding, in px. */
    void setListPadding(int padding, int top);

    /** Creates the adapter on first use, attaches it and hands it to the presenter. */
    void setupRecyclerView();

    RecyclerView getRvProview();
}
