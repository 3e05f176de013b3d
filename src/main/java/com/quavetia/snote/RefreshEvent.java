package com.quavetia.snote;

/**
 * EventBus event that carries an integer type; the posters in this package use types 1 and 2.
 */
public final class RefreshEvent {
    private int type = -1;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

}
