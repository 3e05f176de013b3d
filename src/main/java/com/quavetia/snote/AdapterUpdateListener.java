/*
 * Permission callback that casts the activity's general presenter to EditNotePresenter and asks it
 * to add an image once permission is granted, whatever the request code.
 */
package com.quavetia.snote;

import com.quavetia.snote.editnote.EditNotePresenter;

final class AdapterUpdateListener implements BaseActivity.PermissionCallback {
    final EditNoteRecycleViewActivity activity;

    AdapterUpdateListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        ((EditNotePresenter) activity.presenter).addImage();
    }
}
