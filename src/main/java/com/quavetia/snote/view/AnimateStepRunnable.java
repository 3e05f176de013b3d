/*
 * Raises the owner's brightness by 0.1 on each run and applies it as the activity window's
 * background alpha. While the new value is at most 1 it reposts the owner's stopRunnable after 50
 * ms, and once past 1 it removes that callback.
 */
package com.quavetia.snote.view;

import android.app.Activity;

import com.quavetia.snote.util.WindowUtils;

final class AnimateStepRunnable implements Runnable {
    final RecordPopupWindow owner;

    AnimateStepRunnable(RecordPopupWindow owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.brightness = (float)(this.owner.brightness + 0.1D);
        if (this.owner.brightness <= 1.0F) {
            this.owner.handler.postDelayed(this.owner.stopRunnable, 50L);
            WindowUtils.setBackgroundAlpha((Activity)this.owner.context, this.owner.brightness);
        } else {
            this.owner.handler.removeCallbacks(this.owner.stopRunnable);
        }

    }
}
