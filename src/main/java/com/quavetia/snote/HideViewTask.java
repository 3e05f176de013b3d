/*
 * UI-thread step that hides the view HideDeleteButtonTask found; the null check covers a toolbar
 * with no delete item.
 */
package com.quavetia.snote;

import android.view.View;

final class HideViewTask implements Runnable {
    final HideDeleteButtonTask hideTask;
    final View view;

    HideViewTask(HideDeleteButtonTask hideTask, View view) {
        this.hideTask = hideTask;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view != null) view.setVisibility(View.GONE);
    }
}
