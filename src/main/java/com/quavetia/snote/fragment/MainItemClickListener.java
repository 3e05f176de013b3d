/*
 * Passes a plain tap on a main-list row to the adapter's toggleItem, together with the fragment's
 * RecyclerView and the tapped position.
 */
package com.quavetia.snote.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MainItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final MainFragment fragment;
	
	MainItemClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		fragment.adapter.toggleItem(fragment.recyclerView, adapter, position);
	}
	
}
