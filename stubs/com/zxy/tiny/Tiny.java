/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, old API), which no registry serves: only the
 * members this app calls. source(file).asFile().withOptions(o).compress(cb) writes a JPEG of at most
 * o.size KB and calls back before compress returns.
 */
package com.zxy.tiny;

import android.app.Application;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file, new File(application.getCacheDir(), "tiny"));
    }

    public static class FileCompressOptions {
        /** Keep the source's pixel size; only the JPEG quality is lowered. */
        public boolean isKeepSampling;
        /** Target size in KB; 0 or less means no limit. */
        public float size;
    }
}
