/*
 * Starts the camera or the gallery for a result, and saves edited bitmaps to the cache. The
 * caller's onActivityResult gets the outcome under the requestCode it passed. takePhoto records
 * its target path both as its return value and in PhotoPathUtil.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Starts the camera writing a new jpg under getRootPath/image and returns that file's path,
     * which PhotoPathUtil.getCapturePath then also gives.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        File folder = new File(NetworkUtil.getRootPath(activity) + "/image/");
        // This creates the folder and any missing parents, and a folder that already exists causes
        // no problem.
        folder.mkdirs();
        // The name is the current time in milliseconds, so successive photos sort in the order
        // they were taken.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        PhotoPathUtil.capturePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size picture to this file rather than
        // return only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
        return file.getPath();
    }

    public static void pickFromGallery(Activity activity, int requestCode) {
        // The picked picture comes back as a content URI in the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the bitmap as a jpg into the app cache, named after the original file, and returns
     * the new path; the original path when writing fails.
     */
    public static String saveBitmap(Activity activity, String path, Bitmap bitmap) {
        // Example: /x/IMG_1.jpg becomes clip_IMG_1.jpg in the cache, and a later clip of a file
        // with the same name overwrites it.
        File file = new File(activity.getCacheDir(), "clip_" + new File(path).getName());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 of 100, written as JPEG whatever format the source had.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
