/*
 * Sends one synthetic gesture through dispatchTouchEvent: a down on the first dot, a move on each
 * later dot and an up on the last, all with the same timestamp.
 */
package com.quavetia.snote;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Drags a finger over the given dots (0..8, row by row) of a laid-out 3x3 pattern view. */
public final class PatternDrawing {
    private PatternDrawing() {
    }

    public static void draw(View view, int... dots) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, time, action, dots[i]);
        }
        // The up event repeats the last dot; with no dots this index is -1 and throws.
        touch(view, time, MotionEvent.ACTION_UP, dots[dots.length - 1]);
    }

    private static void touch(View view, long time, int action, int dot) {
        // A dot maps to the centre of its ninth of the view: dot 5 on a 300x300 view gives x = (2
        // + 0.5) * 300 / 3 = 250 and y = (1 + 0.5) * 300 / 3 = 150.
        float x = (dot % 3 + 0.5f) * view.getWidth() / 3;
        float y = (dot / 3 + 0.5f) * view.getHeight() / 3;
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
