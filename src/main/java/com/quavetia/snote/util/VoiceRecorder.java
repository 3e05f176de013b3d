/*
 * Singleton that records microphone audio to a 3GP file through one StatefulRecorder.
 * startRecording builds and configures the recorder if none exists, points it at the file for the
 * given name, then prepares and starts it. stopRecording stops, resets and releases the recorder
 * and drops the reference, so the next start builds a fresh one.
 */
package com.quavetia.snote.util;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private int status;
    private final int audioSource = MediaRecorder.AudioSource.MIC;
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private StatefulRecorder recorder;
    private static VoiceRecorder instance;

    private VoiceRecorder() {
        this.status = 0;
    }

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }

    public final void startRecording(String fileName) {
        if (recorder == null) {
            recorder = new StatefulRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder, in this
            // order, before the output file is set and prepare runs.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);// MPEG_4/THREE_GPP/AAC_ADTS
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        }
        // The path of the file that FileUtils2.getFile returns for this name becomes the output.
        File audioFile = FileUtils2.getFile(fileName);
        recorder.setOutputFile(audioFile.getPath());
        try {
            recorder.prepare();
        } catch (IllegalStateException | IOException e) {
            // A recorder that failed to prepare is logged and released, and start is not run.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        // 执行状态应该在这里来执行
        recorder.start();
    }

    public final void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after start throws, as nothing was recorded; the recorder is
                // still reset and released below.
                e.printStackTrace();
            }
            recorder.reset();// 进入undefined状态，使Recorder重新可用
            recorder.release();
            // Cleared so that startRecording builds and configures a new recorder next time.
            recorder = null;
        }
    }
}
