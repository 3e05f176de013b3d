/*
 * Binds SearchActivity's list, search box, hint, tag group, top bar and progress bar fields to
 * their views by id, and nulls them all in unbind. Every lookup is a required one, so a missing
 * view or a view of the wrong type makes binding throw.
 */
package com.quavetia.snote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavetia.snote.view.DrawableClickEditText;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_search, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DrawableClickEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvHint'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'llTop'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so later unbind calls fail fast rather than touching
    // the activity again.
    this.target = null;

    target.recyclerView = null;
    target.etSearch = null;
    target.tvHint = null;
    target.tagGroup = null;
    target.llTop = null;
    target.progressBar = null;
  }
}
