/*
 * Passes a tap on a recycle-bin row to the adapter's selectItem, so a plain tap here does what a
 * long press does on the main list.
 */
package com.quavetia.snote.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class RecycleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final RecycleFragment fragment;
	
	RecycleItemClickListener(RecycleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		fragment.adapter.selectItem(fragment.recyclerView, adapter, position);
	}
	
}
