/*
 * Permission callback that opens the presenter's record popup once permission is granted; the
 * request code is not checked.
 */
package com.quavetia.snote;

final class ActivityActionListener implements BaseActivity.PermissionCallback {
    final EditNoteRecycleViewActivity activity;

    ActivityActionListener(EditNoteRecycleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        activity.editNotePresenter.showRecordPopup();
    }
}
