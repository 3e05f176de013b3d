package com.quavetia.snote.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes a saved file visible in the gallery. Safe to call off the main thread.
 */
public final class MediaScanUtils {

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
