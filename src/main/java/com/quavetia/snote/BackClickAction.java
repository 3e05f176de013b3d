/*
 * Debounced click handler for the composing screen that calls the activity's back() on each
 * accepted click.
 */
package com.quavetia.snote;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class BackClickAction
        extends DebouncingOnClickListener
{
    final ComposingActivity_ViewBinding binding;
    final ComposingActivity activity;

    BackClickAction(ComposingActivity_ViewBinding composingActivity_ViewBinding, ComposingActivity composingActivity)
    {
        binding = composingActivity_ViewBinding;
        activity = composingActivity;
    }
    /**
     * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so
     * one tap leads to one back() call.
     */
    @Override
    public final void doClick(View v) {
        activity.back();
    }
}
