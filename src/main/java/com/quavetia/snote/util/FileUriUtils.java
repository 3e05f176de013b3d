package com.quavetia.snote.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * URIs to hand our files to other apps: content URIs of the manifest's FileProvider on API 24+
 * (file:// URIs would throw there), file:// URIs below.
 */
public final class FileUriUtils {
    private static final String AUTHORITY = "com.quavetia.snote.fileprovider";

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Same as getUri; the camera output file.
     */
    public static Uri getFileUri(Context context, File file) {
        return getUri(context, file);
    }
}
