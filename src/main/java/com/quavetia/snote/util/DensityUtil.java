package com.quavetia.snote.util;

import android.content.Context;

/**
 * dp to px for the screen density, rounded to the nearest pixel.
 */
public final class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
