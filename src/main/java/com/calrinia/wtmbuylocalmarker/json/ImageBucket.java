/*
 * Holder with public mutable fields; count is a separate field, not computed from imageList.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.util.ArrayList;

/**
 * 本地图库中的一个相册及其图片列表
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public boolean isSelected = false;
    public ArrayList<ImageItem> imageList;
}
