/*
 * Reads an image file to learn its pixel size and scales that size to the content width less the
 * configured inner margin on each side. It then hands the size to the UI thread for display, or
 * shows a lost-image icon there when the file cannot be decoded.
 */
package com.quavetia.snote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.holder.EditNoteHolder;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.PrefsHelper;

final class ImgLoadTask implements Runnable {
    final AdapterEditNote note;
    final SnoteBean.InoteBean bean;
    final EditNoteHolder.ImgHolder holder;

    ImgLoadTask(AdapterEditNote noteAdapter, SnoteBean.InoteBean inoteBean, EditNoteHolder.ImgHolder imgHolder) {
        note = noteAdapter;
        bean = inoteBean;
        holder = imgHolder;
    }

    @Override
    public final void run() {
        int contentWidth = note.host.getContentWidth();
        // decodeFile returns null when the file is missing or is not a decodable image, which
        // selects the lost-icon branch.
        Bitmap bitmap = BitmapFactory.decodeFile(bean.getImgPath());
        if (bitmap == null) {
            note.activity.runOnUiThread(new ImgLoseRunnable(this));
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The decoded bitmap is only needed for its dimensions, so it is recycled at once;
            // ImgSizeRunnable loads the shown image separately.
            bitmap.recycle();
            int innerLr = (Integer) PrefsHelper.getValue(note.activity, "config", "innerLr", 20);
            // The margin is read in dp with a default of 20, converted to pixels and subtracted
            // once for each side.
            int itemWidth = contentWidth - DensityUtil.dp2px(note.activity, innerLr) - DensityUtil.dp2px(note.activity, innerLr);
            // Keeps the aspect ratio. Example: content 1080, margins 60 each, 800x600 image gives
            // 960x720.
            int itemHeight = itemWidth * height / width;
            note.activity.runOnUiThread(new ImgSizeRunnable(this, itemWidth, itemHeight));
        }
    }
}
