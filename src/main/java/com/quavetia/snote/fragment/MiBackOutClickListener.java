/*
 * Click handler for the backup-out view, set up by MiFragment_ViewBinding, that calls
 * fragment.backOut(). Rapid repeat taps are debounced.
 */
package com.quavetia.snote.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class MiBackOutClickListener extends DebouncingOnClickListener {
	final MiFragment_ViewBinding binding;
	final MiFragment fragment;

	MiBackOutClickListener(MiFragment_ViewBinding binding, MiFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	public final void doClick(View v) {
		fragment.backOut();
	}
	
}
