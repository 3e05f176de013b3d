/*
 * MediaRecorder that records its last lifecycle call in state: prepare 1, start 2, stop 3, pause
 * 4, resume 5, and reset and release both 6. Each value is set after the super call, so a call
 * that throws leaves state unchanged.
 */
package com.quavetia.snote.util;

import android.media.MediaRecorder;

import java.io.IOException;

public final class StatefulRecorder extends MediaRecorder {
    private int state = 0;

    @Override
    public final void prepare() throws IOException {
        super.prepare();
        state = 1;
    }

    @Override
    public final void start() {
        super.start();
        state = 2;
    }

    @Override
    public final void stop() {
        super.stop();
        state = 3;
    }

    @Override
    public final void pause() {
        super.pause();
        state = 4;
    }

    @Override
    public final void resume() {
        super.resume();
        state = 5;
    }

    @Override
    public final void reset() {
        super.reset();
        state = 6;
    }

    @Override
    public final void release() {
        super.release();
        state = 6;
    }
}
