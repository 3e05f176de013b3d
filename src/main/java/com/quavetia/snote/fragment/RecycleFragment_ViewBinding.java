/*
 * Binds RecycleFragment's RecyclerView and ProgressBar fields from its inflated view and clears
 * them on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.quavetia.snote.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.R;

/**
 * 回收站界面
 *
 */
public class RecycleFragment_ViewBinding implements Unbinder {
  private RecycleFragment target;
  
  @UiThread
	public RecycleFragment_ViewBinding(RecycleFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'recyclerView'", RecyclerView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_rv_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
