/*
 * Runs on the UI thread with the size computed by ImgLoadTask. It sizes the image view to that
 * width and height, then has Picasso load the file into it with fit and center crop.
 */
package com.quavetia.snote.adapter;

import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.File;

final class ImgSizeRunnable implements Runnable {
    final ImgLoadTask task;
    final int width;
    final int height;

    ImgSizeRunnable(ImgLoadTask loadTask, int itemWidth, int itemHeight) {
        task = loadTask;
        width = itemWidth;
        height = itemHeight;
    }

    @Override
    public final void run() {
        // The exact size is set first because fit() scales to the view's measured size.
        task.holder.ivEditItemImg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        Picasso.with(task.note.activity)
                .load(new File(task.bean.getImgPath()))
                .fit()
                .centerCrop()
                .tag(task.note.host.getToken())
                .into(task.holder.ivEditItemImg);
    }
}
