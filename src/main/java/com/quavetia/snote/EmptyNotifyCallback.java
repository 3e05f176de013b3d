/*
 * Left-button toolbar listener with an empty body, installed for page 2 so that a tap does
 * nothing.
 */
package com.quavetia.snote;

import com.quavetia.snote.util.ToolbarController;

final class EmptyNotifyCallback implements ToolbarController.OnLeftClickListener {
    final PageChangeListener parent;

    EmptyNotifyCallback(PageChangeListener pageChangeListener) {
        parent = pageChangeListener;
    }

    @Override
    public final void onClick() {
    }

}
