/*
 * Debounced click handler for the composing screen that calls the activity's big() on each
 * accepted click.
 */
package com.quavetia.snote;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class BigClickAction extends DebouncingOnClickListener {
    final ComposingActivity_ViewBinding binding;
    final ComposingActivity activity;
    BigClickAction(ComposingActivity_ViewBinding composingActivity_ViewBinding, ComposingActivity composingActivity)
    {
        binding = composingActivity_ViewBinding;
        activity = composingActivity;
    }
    /**
     * The DebouncingOnClickListener base filters out rapid repeat taps before this method runs.
     */
    @Override
    public final void doClick(View v) {activity.big();}
}
