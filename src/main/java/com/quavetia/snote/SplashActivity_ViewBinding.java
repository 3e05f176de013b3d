/*
 * Binds SplashActivity's root layout, title text and pattern lock view by id, and clears them on
 * unbind. The lookups are required ones, so a missing view or a view of another class throws
 * during binding, before onCreate code can use these fields.
 */
package com.quavetia.snote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    target.tvSnote = Utils.findRequiredViewAsType(source, R.id.tv_snote, "field 'tvSnote'", TextView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected after unbind.
    target.clSplash = null;
    target.tvSnote = null;
    target.patternLockView = null;
  }
}
