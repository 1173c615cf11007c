/*
 * Callback that receives the picture folder picked in BucketListPopup.
 */
package com.calrinia.wtmbuylocalmarker.util;

import com.calrinia.wtmbuylocalmarker.json.ImageBucket;

public interface BucketSelectListener {

    void loadBucket(ImageBucket bucket);
}
