/*
 * Binds the preview activity's note to its presenter once the preview list has been laid out, then
 * unregisters itself so that later layouts do not bind it again.
 */
package com.quavetia.snote;

import android.view.ViewTreeObserver;

import com.quavetia.snote.editnote.NoteImageExporter;

final class ProviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProviewActivity activity;
    ProviewLayoutListener(ProviewActivity proviewActivity) {
        activity = proviewActivity;
    }
    @Override
    public final void onGlobalLayout() {
        ((NoteImageExporter) activity.presenter).bindNote(activity.snoteBean);
        activity.rvProview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
