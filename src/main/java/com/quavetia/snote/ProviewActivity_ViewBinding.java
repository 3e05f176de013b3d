/*
 * Binds ProviewActivity's card, bottom bar and list fields to views looked up by id in the source
 * view, and clears them again in unbind. Each lookup is a required one, so a missing view or a
 * view of the wrong class stops binding with an exception.
 */
package com.quavetia.snote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;

public class ProviewActivity_ViewBinding implements Unbinder {
  private ProviewActivity target;

  @UiThread
  public ProviewActivity_ViewBinding(ProviewActivity target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_pro_content, "field 'cardView'", CardView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bb_pro_bar, "field 'bottomBar'", BottomBar.class);
    target.rvProview = Utils.findRequiredViewAsType(source, R.id.rv_proview, "field 'rvProview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviewActivity target = this.target;
    // Clearing target before the fields means a second unbind is detected here and throws, instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.bottomBar = null;
    target.rvProview = null;
  }
}
