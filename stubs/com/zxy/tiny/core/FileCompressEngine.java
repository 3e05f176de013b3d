/* Part of the Tiny stand-in (see com.zxy.tiny.Tiny): decodes the source and writes a JPEG. */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCompressEngine extends CompressEngine {
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(File source, File outputDir) {
        super(source, outputDir);
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public void compress(FileCallback callback) {
        // decodeStream over our own stream: BitmapFactory.decodeFile closes its stream through
        // IoBridge, which Robolectric's NATIVE graphics cannot do on Java 17 without --add-opens.
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.callback(false, null);
            return;
        }
        long limit = (long) (options.size * 1024);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (limit <= 0 || out.size() <= limit) {
                break;
            }
            if (quality > 10) {
                quality -= 10;
            } else if (!options.isKeepSampling && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            } else {
                break;
            }
        }
        outputDir.mkdirs();
        File outFile = new File(outputDir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            out.writeTo(fos);
        } catch (IOException e) {
            callback.callback(false, null);
            return;
        }
        callback.callback(true, outFile.getAbsolutePath());
    }
}
