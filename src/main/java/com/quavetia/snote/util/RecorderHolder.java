/*
 * Lazily created singleton holding a static MediaRecorder; release stops and releases that
 * recorder, then clears it so repeated calls do nothing. getInstance locks on VoiceRecorder.class.
 */
package com.quavetia.snote.util;

import android.media.MediaRecorder;

public final class RecorderHolder {
    private static RecorderHolder instance;
    private static MediaRecorder recorder;

    public static RecorderHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new RecorderHolder();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
