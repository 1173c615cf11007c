/*
 * Builds an in-memory catalogue of the device's external-storage images from two MediaStore
 * queries, grouped into buckets. A scan first reads thumbnail rows into a map keyed by image id.
 * It then walks the image rows newest first, adding each non-empty image to its own bucket and to
 * a combined bucket kept under key "-1000". The process-wide instance keeps its ContentResolver
 * and results between calls, so init must run before the first getBuckets. getBuckets rescans only
 * when asked or when no scan has happened yet.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calrinia.wtmbuylocalmarker.json.ImageBucket;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalImageScanner {
    final String tag = getClass().getSimpleName();

    private static LocalImageScanner instance;

    /**
     * Maps an image id, as a string, to its thumbnail file path. Entries stay across scans, and a
     * rescan overwrites them by id.
     */
    LinkedHashMap<String, String> thumbnailPaths = new LinkedHashMap<String, String>();
    List<HashMap<String, String>> extraItems = new ArrayList<HashMap<String, String>>();

    /**
     * 图片分类列表
     */
    LinkedHashMap<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();

    Context context;
    ContentResolver resolver;
    /**
     * Set true at the end of scanImages; getBuckets reads it to skip rescanning.
     */
    boolean scanned = false;

    private LocalImageScanner() {
    }

    public static LocalImageScanner getInstance() {
        if (instance == null) {
            instance = new LocalImageScanner();
        }
        return instance;
    }

    /**
     * Expects a cursor with the thumbnail _ID, IMAGE_ID and DATA columns; a null or empty cursor
     * adds nothing. The int image id becomes a string key (42 becomes "42") so it matches the
     * string _id read from the image cursor.
     */
    private void readThumbnails(Cursor c) {
        if (c != null && c.moveToFirst()) {
            int _id = c.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int imageID = c.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int data = c.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                c.getInt(_id);
                int iid = c.getInt(imageID);
                String imagePath = c.getString(data);
                thumbnailPaths.put(iid + "", imagePath);
            } while (c.moveToNext());
        }
    }

    private void loadThumbnails() {
        String[] mediaColumns = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA};
        Cursor c = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);
        readThumbnails(c);
        if (c != null) {
            c.close();
        }
    }

    /**
     * Returns a new list of the bucket objects in map insertion order. The combined bucket comes
     * first, and the others follow the order in which their first image appeared in the
     * newest-first scan.
     */
    public ArrayList<ImageBucket> getBuckets(boolean refresh) {
        if (refresh || (!refresh && !scanned)) {
            scanImages();
        }
        ArrayList<ImageBucket> bucketList = new ArrayList<ImageBucket>();
        Iterator<Map.Entry<String, ImageBucket>> bucketIt = bucketMap.entrySet().iterator();
        while (bucketIt.hasNext()) {
            Map.Entry<String, ImageBucket> bucketEntry = bucketIt.next();
            bucketList.add(bucketEntry.getValue());
        }
        return bucketList;
    }


    /**
     * Only the first context is kept and later calls are ignored; resolver stays null until this
     * runs.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            resolver = context.getContentResolver();
        }
    }

    void scanImages() {
        long startTime = System.currentTimeMillis();
        // Clearing the map and then inserting the combined bucket first keeps it at the head of
        // the LinkedHashMap's iteration order.
        bucketMap.clear();
        ImageBucket allBucket = new ImageBucket();
        bucketMap.put("-1000", allBucket);
        allBucket.imageList = new ArrayList();
        allBucket.bucketName = "所有图片";
        loadThumbnails();

        String[] mediaColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaColumns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int photoIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoPathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // These lookups only require the columns to exist; getColumnIndexOrThrow throws
            // IllegalArgumentException when one is missing.
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int photoSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);

            do {
                String _id = cursor.getString(photoIDIndex);
                String path = cursor.getString(photoPathIndex);
                String size = cursor.getString(photoSizeIndex);
                String bucketName = cursor.getString(bucketDisplayNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                // Rows whose size is "0" are skipped. Inside a do-while, continue jumps to the
                // moveToNext condition, so the scan still advances.
                if ("0".equals(size))
                    continue;

                ImageBucket bucket = bucketMap.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucketMap.put(bucketId, bucket);
                    bucket.imageList = new ArrayList();
                    bucket.bucketName = bucketName;
                }
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = _id;
                imageItem.imagePath = path;
                // Null when no thumbnail row was read for this image id.
                imageItem.thumbnailPath = thumbnailPaths.get(_id);
                bucket.imageList.add(imageItem);

                allBucket.count++;
                // The same ImageItem object goes into both the image's own bucket and the combined
                // bucket, and each bucket's count rises by one with each add.
                allBucket.imageList.add(imageItem);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        scanned = true;
        long endTime = System.currentTimeMillis();
        Logger.logDebug(tag, "use time: " + (endTime - startTime) + " ms");
    }

}
