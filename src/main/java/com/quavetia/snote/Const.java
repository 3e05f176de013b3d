/*
 * Default colours for note text, note background, a translucent mask and the ruled note lines,
 * parsed once from hex strings.
 */
package com.quavetia.snote;

import android.graphics.Color;

public class Const {
    public final static int defaultFontColor = Color.parseColor("#80614A");
    public final static int defaultBackgroundColor = Color.parseColor("#ffffff");
    public final static int defaultMaskColor = Color.parseColor("#22000000");
    // Ruled lines under the note text: a light, translucent grey.
    public final static int lineColor = Color.parseColor("#1F000000");
}
