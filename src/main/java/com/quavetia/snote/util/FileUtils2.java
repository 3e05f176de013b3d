package com.quavetia.snote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's files, all under external storage /Snote (covered by the FileProvider's
 * external-path): img/ note images and gallery exports, record/ voice records, backup/ the backup
 * config and database copy, temp/ picked and camera images, cache/ rendered notes and the share
 * file. Directories are created when first asked for. Only copyStream throws; the other methods
 * log failures and go on.
 */
public final class FileUtils2 {
    /**
     * VoiceRecorder writes the THREE_GPP container.
     */
    private static final String RECORD_EXTENSION = ".3gp";

    private static long lastCompressStamp;

    private static File dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "Snote"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getImageDir() {
        return dir("img");
    }

    /**
     * Picked and camera images ("tmpImg.jpg") and the crop output ("tmpImgCutFile.jpg").
     */
    public static File getTempFile(String name) {
        return new File(dir("temp"), name);
    }

    /**
     * The rendered note bitmap before it is compressed.
     */
    public static File getCacheFile(String name) {
        return new File(dir("cache"), name);
    }

    public static File getShareFile() {
        return new File(dir("cache"), "share.jpg");
    }

    /**
     * The file a record named name (a timestamp, no extension) is written to and read from.
     */
    public static File getRecordFile(String name) {
        return new File(dir("record"), name + RECORD_EXTENSION);
    }

    /**
     * Same as getRecordFile.
     */
    public static File getFile(String name) {
        return getRecordFile(name);
    }

    /**
     * A new, not yet existing image file per call: img/<millis>.sjpg, one
     * millisecond later than the previous name when two calls share a millisecond.
     */
    public static synchronized File newCompressFile() {
        long stamp = Math.max(System.currentTimeMillis(), lastCompressStamp + 1);
        File file;
        while ((file = new File(getImageDir(), stamp + ".sjpg")).exists()) {
            stamp++;
        }
        lastCompressStamp = stamp;
        return file;
    }

    public static File getBackupConfigFile() {
        return new File(dir("backup"), "backup.json");
    }

    public static File getBackupDbFile() {
        return new File(dir("backup"), "snote.db");
    }

    /**
     * Copies the live database to getBackupDbFile(). Images and records stay where they are; the
     * backup config keeps their paths.
     */
    public static boolean backupFiles(Context context) {
        return copyFile(context.getDatabasePath("snote.db"), getBackupDbFile());
    }

    /**
     * Copies the backup database to the app database "backupTmp.db", replacing any older copy
     * and its journal files.
     */
    public static void copyBackupDb(Context context) {
        context.deleteDatabase("backupTmp.db");
        copyFile(getBackupDbFile(), context.getDatabasePath("backupTmp.db"));
    }

    /**
     * Writes in to dst and closes both streams, also on failure.
     */
    public static void copyStream(InputStream in, File dst) throws IOException {
        OutputStream out = null;
        try {
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            try {
                in.close();
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    public static boolean copyFile(File src, File dst) {
        try {
            copyStream(new FileInputStream(src), dst);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFileFromPath(String srcPath, File dst) {
        return copyFile(new File(srcPath), dst);
    }

    /**
     * Writes bitmap to file as a full-quality JPEG.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
