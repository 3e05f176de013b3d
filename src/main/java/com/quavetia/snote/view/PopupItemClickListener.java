/*
 * Forwards a tap on a popup list item to the dialog's itemClickListener, passing that row's
 * tv_content TextView together with its current text.
 */
package com.quavetia.snote.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavetia.snote.R;

/**
 * item条目的点击监听回调
 */
final class PopupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final LabelDialog dialog;

    PopupItemClickListener(LabelDialog labelDialog) {
        dialog = labelDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The TextView is looked up in the tapped row, so the callback receives the text as
        // displayed, not the adapter's data item.
        final TextView t = (TextView) adapter.getViewByPosition(position, R.id.tv_content);
        dialog.itemClickListener.onFilterSelect(t, t.getText().toString());
    }
}
