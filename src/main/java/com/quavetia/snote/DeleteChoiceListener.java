package com.quavetia.snote;

import com.afollestad.materialdialogs.h;

final class DeleteChoiceListener implements h.f {
    final ToolbarMenuListener menuListener;

    DeleteChoiceListener(ToolbarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean a(int which) {
        // The chosen index is passed on as is, so its meaning follows the order of the
        // deleteOrRecycle array.
        menuListener.activity.presenter2.deleteNote(which);
        return true;
    }
}
