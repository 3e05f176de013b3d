package com.quavetia.snote.fragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls contentType on the fragment.
 */
final class MiContentTypeClickListener extends DebouncingOnClickListener {
	final MiFragment_ViewBinding binding;
	final MiFragment fragment;

	MiContentTypeClickListener(MiFragment_ViewBinding binding, MiFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	public final void a() {
		fragment.contentType();
	}
	
}
