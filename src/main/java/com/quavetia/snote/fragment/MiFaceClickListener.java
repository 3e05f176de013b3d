/*
 * Click handler for the round face image, set up by MiFragment_ViewBinding, that calls
 * fragment.civFace(). Rapid repeat taps are debounced.
 */
package com.quavetia.snote.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class MiFaceClickListener extends DebouncingOnClickListener {
	final MiFragment_ViewBinding binding;
	final MiFragment fragment;

	MiFaceClickListener(MiFragment_ViewBinding binding, MiFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	public final void doClick(View v) {
		fragment.civFace();
	}
	
}
