/*
 * Routes the chosen row of the add-image dialog to the presenter: position 0 opens the gallery
 * picker and any other position launches the camera.
 */
package com.quavetia.snote.editnote;

final class DialogItemListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {

    private final EditNotePresenter presenter;

    DialogItemListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int position, CharSequence text) {
        // 0在相册选择，1在camera
        if (position == 0) {
            this.presenter.pickImage();
        } else {
            this.presenter.captureImage();
        }
    }
}
