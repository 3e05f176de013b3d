/*
 * Assigns MainActivity's four view fields from the source view by resource id in the constructor
 * and sets them to null in unbind. No click listeners are attached, so there is nothing else to
 * remove. After unbind, any use of those fields finds null.
 */
package com.quavetia.snote;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.rlToolBarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'rlToolBarTitle'", RelativeLayout.class);
    target.searchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'searchView'", FloatingSearchView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomBar = null;
    target.rlToolBarTitle = null;
    target.searchView = null;
  }
}
