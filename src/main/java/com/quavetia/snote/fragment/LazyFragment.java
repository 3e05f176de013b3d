/*
 * Delays a fragment's one-time data load until two things are true: the host activity has been
 * created and the fragment has been marked visible. onCreate builds the presenter through
 * createPresenter. onActivityCreated and setUserVisibleHint each set their flag and then call
 * loadDataIfReady, so whichever of the two comes second starts the load. dataLoaded never goes
 * back to false, so later visibility changes do not reload.
 */
package com.quavetia.snote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavetia.snote.ReferenceHolder;

public abstract class LazyFragment<T extends ReferenceHolder> extends Fragment {
	/**
	 * Typed as the base ReferenceHolder, so subclasses and their listeners cast it to the concrete
	 * presenter they created.
	 */
	protected ReferenceHolder presenter;
	private boolean viewCreated = false;
	private boolean visibleToUser = false;
	private boolean dataLoaded = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewCreated = true;
		this.loadDataIfReady();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a true hint sets visibleToUser, and nothing in this class clears it.
		if (this.getUserVisibleHint()) {
			visibleToUser = true;
			this.loadDataIfReady();
		}
	}
	
	public abstract T createPresenter();
	
	// Loads data only once, after the view exists and the fragment became visible
	private void loadDataIfReady() {
		if (this.viewCreated && this.visibleToUser && !this.dataLoaded) {
			this.dataLoaded = true;
			loadData();
		}
	}
	
	abstract protected void loadData();

	
}
