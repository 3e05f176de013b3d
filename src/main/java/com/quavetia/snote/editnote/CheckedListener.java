/*
 * Persists the crop-image checkbox state from the add-image dialog under the "isImgCut" key of the
 * "config" preferences, which addImage reads back as the checkbox default.
 */
package com.quavetia.snote.editnote;

import android.widget.CompoundButton;

import com.quavetia.snote.util.PrefsHelper;

final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final EditNotePresenter presenter;

    CheckedListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.putValue(this.presenter.context, "config", "isImgCut", isChecked);
    }
}
