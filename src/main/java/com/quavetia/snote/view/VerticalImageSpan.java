/*
 * An ImageSpan over a bitmap that offsets the image vertically by its alignment before drawing.
 * The -1 passed by the constructor matches neither ALIGN_BASELINE nor ALIGN_BOTTOM, so spans built
 * here always take the centring branch.
 */
package com.quavetia.snote.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Bitmap bitmap) {
        super(bitmap, -1);
    }

    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.getDrawable();
        // save and restore bracket the translate, so text and spans drawn afterward are not
        // shifted.
        canvas.save();
        int dy;
        if (super.mVerticalAlignment == ALIGN_BASELINE) {
            dy = 0 - paint.getFontMetricsInt().descent;
        } else if (super.mVerticalAlignment == ALIGN_BOTTOM) {
            dy = bottom - drawable.getBounds().bottom;
        } else {
            // 图片相对文字垂直居中
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // trans is 2y + descent, so (ascent + trans) / 2 is the midpoint between the ascent
            // and descent lines around baseline y. For example, y 100, ascent -40 and descent 10
            // give 85. Subtracting half the drawable's bottom centres the image there.
            int trans = y + fm.descent + y;
            dy = (fm.ascent + trans) / 2 - drawable.getBounds().bottom / 2;
        }

        canvas.translate(x, dy);
        drawable.draw(canvas);
        canvas.restore();
    }
}
