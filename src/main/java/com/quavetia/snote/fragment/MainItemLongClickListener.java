/*
 * Passes a long press on a main-list row to the adapter's selectItem, then returns true to mark
 * the long press as handled.
 */
package com.quavetia.snote.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MainItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
	final MainFragment fragment;
	
	MainItemLongClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
		fragment.adapter.selectItem(fragment.recyclerView, adapter, position);
		return true;
	}
	
}
