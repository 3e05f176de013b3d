package com.quavetia.snote.editnote;

/**
 * Routes the image source list: position 0 opens the gallery, any other position opens the camera.
 */
final class DialogItemListener implements com.afollestad.materialdialogs.h.d {

    private final EditNotePresenter presenter;

    DialogItemListener(EditNotePresenter editNotePresenter) {
        this.presenter = editNotePresenter;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, int position, CharSequence text) {
        // 0在相册选择，1在camera
        if (position == 0) {
            this.presenter.pickImage();
        } else {
            this.presenter.captureImage();
        }
    }
}
