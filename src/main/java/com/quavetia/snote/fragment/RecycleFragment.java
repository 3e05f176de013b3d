/*
 * Shows recycled notes in a RecyclerView, loaded lazily through LazyFragment once the view exists
 * and the page is visible. createPresenter supplies a NoteListModel. loadData queries the recycled
 * notes into noteList, builds the adapter with a divider and an empty view, and attaches the row
 * tap and button listeners. refreshData refills noteList in place and notifies the adapter, and it
 * does nothing until loadData has run.
 */
package com.quavetia.snote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavetia.snote.R;
import com.quavetia.snote.ReferenceHolder;
import com.quavetia.snote.adapter.RecycleListAdapter;
import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.fragment.actions.NoteListModel;
import com.quavetia.snote.util.Logger;
import com.quavetia.snote.view.DividerItemDecoration;

import java.util.List;

public class RecycleFragment extends LazyFragment {
	/**
	 * Null until loadData runs, which is why onPause and refreshData check it.
	 */
	RecycleListAdapter adapter;
	
	@BindView(R.id.rv_recycle)
    RecyclerView recyclerView;
	@BindView(R.id.pb_rv_loading)
    ProgressBar progressBar;
	
	/**
	 * Row data in adapter order. The child-click listener reads it by position, and refreshData
	 * refills this same list object.
	 */
	List<SnoteBean> noteList;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final ReferenceHolder createPresenter() {
		// Called from LazyFragment.onCreate, when the fragment is already attached and getContext
		// is available.
		return new NoteListModel(this.getContext());
	}

	@Override
	public final void loadData() {
		// The show animation starts before the query and the dismiss animation right after it,
		// both on the calling thread.
		ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this.getContext(), R.anim.progress_bar_show);
		progressBar.startAnimation(scaleAnimation);
		
		noteList = ((NoteListModel) presenter).queryRecycleNotes();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new RecycleListAdapter(getContext(), noteList, presenter);
		adapter.openLoadAnimation();
		recyclerView.setAdapter(adapter);
		// addItemDecoration adds one more divider on every call. loadData runs once per fragment
		// instance because of the dataLoaded flag, so the dividers do not stack.
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 8));
		
		// Inflated with no parent. The adapter shows it in place of rows when noteList is empty.
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
		adapter.setEmptyView(emptyView);
		
		ScaleAnimation dismissAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this.getContext(), R.anim.progress_bar_dismiss);
		progressBar.startAnimation(dismissAnimation);
		
		adapter.setOnItemClickListener(new RecycleItemClickListener(this));
		adapter.setOnItemChildClickListener(new RecycleItemChildClickListener(this));
		Logger.log("recycle..........loadData");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// ButterKnife binds recyclerView and progressBar here. loadData waits for
		// onActivityCreated, which comes after this, so both fields are set when it uses them.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recycle, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// The super call marks the view as created in LazyFragment and may start loadData at this
		// point.
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The adapter is still null if the page was never shown, so there is no selection to
		// reset.
		if (adapter != null)
			adapter.resetSelection();
	}
	
	public final void refreshData() {
		// Before the first load there is nothing to refresh, so the call only logs and returns.
		if (adapter == null || noteList == null) {
			Logger.log("adapter or data is null");
			return;
		}
		noteList.clear();
		noteList.addAll(((NoteListModel) presenter).queryRecycleNotes());
		// The selection is reset before notifying, so no row keeps a highlight tied to a position
		// whose note may have changed.
		adapter.resetSelection();
		adapter.notifyDataSetChanged();
	}

}
