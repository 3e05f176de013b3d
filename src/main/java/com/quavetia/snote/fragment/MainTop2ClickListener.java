/*
 * Click handler, created by MainFragment_ViewBinding, that calls fragment.top2(). Being a
 * DebouncingOnClickListener, it drops rapid repeat taps.
 */
package com.quavetia.snote.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

final class MainTop2ClickListener extends DebouncingOnClickListener {
	final MainFragment_ViewBinding binding;
	final MainFragment fragment;
	
	MainTop2ClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}
	
	public final void doClick(View v) {
		fragment.top2();
	}
	
}
