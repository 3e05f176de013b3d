/*
 * A Drawable that draws horizontal lines every lineSpacing pixels, from y = 0 down to height. Each
 * line spans 0 to width in the given colour with a 1 px stroke.
 */
package com.quavetia.snote.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class RuledDrawable extends Drawable {

    private int color, lineSpacing, width, height;
    private float density;
    private final Paint linePaint;

    public RuledDrawable(int width, int height, int lineSpacing, int color) {
        this.color = color;
        this.lineSpacing = lineSpacing;
        this.density = 1;
        this.width = width;
        this.height = height;
        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(1);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int y1 = 0;
        // y1 and y2 advance together, so each line is level. For example, height 100 and spacing
        // 30 draw lines at 0, 30, 60 and 90. lineSpacing must be positive for the loop to
        // progress.
        for (int y2 = 0; y2 <= height; y2 += lineSpacing) {
            canvas.drawLine(0, y1, width, y2, linePaint);
            y1 += lineSpacing;
        }
    }

    /**
     * Alpha and colour filter requests are ignored, so the colour set at construction is always
     * drawn as given.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the lines are painted and everything between them
        // stays see-through.
        return PixelFormat.TRANSLUCENT;
    }


}
