/*
 * Runs on the UI thread after a failed decode and puts the lost-image icon into the holder's image
 * view.
 */
package com.quavetia.snote.adapter;

import com.quavetia.snote.R;

final class ImgLoseRunnable implements Runnable {
    final ImgLoadTask task;

    ImgLoseRunnable(ImgLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public final void run() {
        task.holder.ivEditItemImg.setImageResource(R.mipmap.icon_lose);
    }
}
