/*
 * Builds a new ARGB_8888 bitmap the size of the source. Each pixel with nonzero alpha becomes
 * tintColor, alpha included, and each fully transparent pixel stays transparent, giving a flat
 * silhouette of the source shape.
 */
package com.quavetia.snote.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtils {

  /**
   * 函数在使用时注意内存溢出
   */
  public static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
    // A null or recycled source is rejected with a RuntimeException before any pixel is read.
    if (inBitmap == null || inBitmap.isRecycled()) {
      throw new RuntimeException("bitmap source exception!!!");
    }
    int width = inBitmap.getWidth();
    int height = inBitmap.getHeight();
    int[] outPixels = new int[width * height];

    int index = 0, temp = 0;
    for (int row = 0; row < height; row++) {
      for (int col = 0; col < width; col++) {
        temp = inBitmap.getPixel(col, row);
        if (Color.alpha(temp) != 0) {
          outPixels[index] = tintColor;
        } else {
          outPixels[index] = Color.parseColor("#00000000");
        }
        index++;
      }
    }
    Bitmap retBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    retBitmap.setPixels(outPixels, 0, width, 0, 0, width, height);
    return retBitmap;
  }
}
