package com.quavetia.snote.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one record clip at a time through a single MediaPlayer.
 */
public final class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Stops any clip still playing, then plays path. A file that cannot be played is only logged.
     */
    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Never prepared: there is nothing to stop, only to release.
            }
            player.release();
            player = null;
        }
    }
}
