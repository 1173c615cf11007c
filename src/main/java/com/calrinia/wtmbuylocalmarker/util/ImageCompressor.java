/*
 * Shrinks pictures before upload. loadBitmap measures the file with a bounds-only decode, picks a
 * power-of-two sample size and decodes at that size. compress writes the result to the cache as
 * JPEG, or copies the bytes when nothing decodes. Both methods are static and share only MAX_SIDE.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /** Longest side, in pixels, of a picture after loading or compressing. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture scaled down by powers of two until its longest side is at most
     * MAX_SIDE; null when it cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000 x 3000 picture divides to 4000, 2000 and then 1000, so sample is 4 and
        // the bitmap is 1000 x 750. An unreadable file reports sizes of -1 and keeps sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a scaled jpg copy of the file into the cache as upload_index.jpg and returns it; the
     * caller deletes the copy after the upload. A file that does not decode is copied unchanged.
     */
    public static File compress(Context context, File file, int index) {
        // Calling again with the same index overwrites the earlier copy with that name.
        File out = new File(context.getCacheDir(), "upload_" + index + ".jpg");
        Bitmap bitmap = loadBitmap(file.getPath());
        try {
            FileOutputStream stream = new FileOutputStream(out);
            if (bitmap != null) {
                // Quality 80 of 100. The bytes are JPEG even when the source was a PNG, which
                // matches the .jpg name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                // recycle frees the pixels at once; the bitmap is not touched after this.
                bitmap.recycle();
            } else {
                FileInputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                // Copies the file in 8 KB chunks until read reports no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    stream.write(buffer, 0, n);
                }
                in.close();
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }
}
