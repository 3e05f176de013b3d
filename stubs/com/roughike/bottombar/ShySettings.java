/* Part of the BottomBar stand-in (see com.roughike.bottombar.BottomBar). */
package com.roughike.bottombar;

public class ShySettings {
    private final BottomBar bar;

    ShySettings(BottomBar bar) {
        this.bar = bar;
    }

    /** Moves the bar back to its place if it was slid out of view. */
    public void showBar() {
        bar.setTranslationY(0f);
    }
}
