/*
 * Builds and caches three small bitmaps sized from the configured font height: a coloured dot, a
 * black outlined square and a square filled with colorDid. Each getter returns its static bitmap
 * if one exists. Otherwise it crops a region from the top-left of the decoded transtion_1000
 * drawable, draws its shape there and stores the result. The statics are never cleared, so after
 * the first call, later font size changes or colour arguments have no effect.
 */
package com.quavetia.snote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.blankj.utilcode.util.LogUtils;
import com.quavetia.snote.R;
import com.quavetia.snote.util.DensityUtil;
import com.quavetia.snote.util.PrefsHelper;

public final class TextBitmapCache {
    private static Bitmap circleBitmap;//圆点
    private static Bitmap strokeBitmap;//空心黑框
    private static Bitmap didBitmap;//已被选中的矩形

    /**
     * color matters only on the first call; later calls return the cached dot whatever colour is
     * passed.
     */
    public static Bitmap getCircleBitmap(Context context, int color) {
        if (null != circleBitmap){
            return circleBitmap;
        }
        // The font height passes through dp2px twice. The result is the bitmap width, and the
        // bitmap is half as high.
        int size = DensityUtil.dp2px(context, DensityUtil.dp2px(context, getFontHeight(context)));
        // The dot diameter is a sixth of size. For example, size 60 gives a radius of 5, centred
        // at (30, 15) in a 60 by 30 bitmap.
        int dotSize = size / 6;
        Bitmap transtion_1000 = BitmapFactory.decodeResource(context.getResources(), R.drawable.transtion_1000);
        Paint paint = new Paint();
        // The source drawable must be at least size wide and size / 2 high, or createBitmap
        // throws.
        Bitmap cache = Bitmap.createBitmap(transtion_1000, 0, 0, size, size / 2);
        Canvas canvas = new Canvas(cache);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawCircle(size / 2, size / 4, dotSize / 2, paint);//圆心（size/2,size/4）
        canvas.save();//保存当前图层属性
        circleBitmap = cache;
        return circleBitmap;
    }

    public static Bitmap getStrokeBitmap(Context context) {
        if (null != strokeBitmap) {
            return strokeBitmap;
        }

        int textHeight = DensityUtil.dp2px(context, getFontHeight(context));
        int size = DensityUtil.dp2px(context, textHeight);

        // Both sides are half the computed size, so this bitmap is square.
        int width = size / 2;
        int height = size / 2;
        Bitmap transtion_1000 = BitmapFactory.decodeResource(context.getResources(), R.drawable.transtion_1000);
        Paint paint = new Paint();
        Bitmap cache = Bitmap.createBitmap(transtion_1000, 0, 0, width, height);
        Canvas canvas = new Canvas(cache);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 3.0f));
        // The rectangle is inset by a fifth of the side. For example, width 30 gives corners (6,
        // 6) and (24, 24), since (30 / 5) << 2 = 24. Zero radii make it a plain rectangle.
        canvas.drawRoundRect(new RectF(width / 5, height / 5, (width / 5) << 2, (height / 5) << 2), DensityUtil.dp2px(context, 0.0f), DensityUtil.dp2px(context, 0.0f), paint);
        LogUtils.d("textheight:" + textHeight);
        strokeBitmap = cache;
        return strokeBitmap;
    }

    public static Bitmap getDidBitmap(Context context) {
        if (null != didBitmap) {
            return didBitmap;
        }
        int textHeight = DensityUtil.dp2px(context, getFontHeight(context));
        int size = DensityUtil.dp2px(context, textHeight);

        int width = size / 2;
        int rectHeight = size / 2;
        // The colour is resolved only when the bitmap is first built.
        int color = context.getResources().getColor(R.color.colorDid);

        Bitmap transtion_1000 = BitmapFactory.decodeResource(context.getResources(), R.drawable.transtion_1000);
        Paint paint = new Paint();
        Bitmap cache = Bitmap.createBitmap(transtion_1000, 0, 0, width, rectHeight);

        Canvas canvas = new Canvas(cache);
        paint.setAntiAlias(true);
        paint.setColor(color);
        // This is the same inset rectangle as the stroke bitmap, but filled, because the paint
        // keeps its default fill style.
        canvas.drawRoundRect(new RectF(width / 5, rectHeight / 5, (width / 5) << 2, (rectHeight / 5) << 2), DensityUtil.dp2px(context, 0.0f), DensityUtil.dp2px(context, 0.0f), paint);
        didBitmap = cache;

        return didBitmap;
    }

    /**
     * Reads fontSize from the config preferences, defaulting to 22, and applies it as a raw pixel
     * text size on a fresh Paint. Because ascent is negative, descent minus ascent, rounded up, is
     * the full height of one line of text.
     */
    private static int getFontHeight(Context context) {
        int fontSize = (int) PrefsHelper.getValue(context, "config", "fontSize", 22);
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);        // 获取字体高度
        LogUtils.d("fontHeight:" + fontHeight);
        return fontHeight;
    }
}
