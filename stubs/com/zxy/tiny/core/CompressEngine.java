/* Part of the Tiny stand-in (see com.zxy.tiny.Tiny). */
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {
    final File source;
    final File outputDir;

    public CompressEngine(File source, File outputDir) {
        this.source = source;
        this.outputDir = outputDir;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source, outputDir);
    }
}
