/*
 * Forwards clicks on the toolbar's left icon to its leftClickListener, read at click time, and
 * ignores them while none is set.
 */
package com.quavetia.snote.util;

import android.view.View;

final class LeftClickHandler implements View.OnClickListener {
    final ToolbarController toolbar;

    LeftClickHandler(ToolbarController toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        if (toolbar.leftClickListener != null) {
            toolbar.leftClickListener.onClick();
        }
    }
}
