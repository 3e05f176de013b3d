package com.quavetia.snote;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The index of the chosen list item is passed on to the color picker.
 */
final class ItemSelectListener implements MaterialDialog.d {
    final ComposingActivity activity;
    ItemSelectListener(ComposingActivity composingActivity) {
        activity = composingActivity;
    }
    @Override
    public final void a(MaterialDialog h1, int i, CharSequence charSequence) {
        activity.showColorPicker(i);
    }

}
