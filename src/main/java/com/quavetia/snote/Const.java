/*
 * Default colours for note text, note background and a translucent mask, parsed once from hex
 * strings.
 */
package com.quavetia.snote;

import android.graphics.Color;

public class Const {
    public final static int defaultFontColor = Color.parseColor("#80614A");
    public final static int defaultBackgroundColor = Color.parseColor("#ffffff");
    public final static int defaultMaskColor = Color.parseColor("#22000000");
}
