/*
 * Forwards clicks on the toolbar's right icon to its rightClickListener, read at click time, and
 * ignores them while none is set.
 */
package com.quavetia.snote.util;

import android.view.View;

final class RightClickHandler implements View.OnClickListener {
    final ToolbarController toolbar;

    RightClickHandler(ToolbarController toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        if (toolbar.rightClickListener != null) {
            toolbar.rightClickListener.onClick();
        }
    }
}
