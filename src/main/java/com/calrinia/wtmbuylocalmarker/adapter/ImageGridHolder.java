package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.ImageView;

/**
 * Cached image and delete views of one ImageGridAdapter2 cell.
 */
class ImageGridHolder {

    final ImageGridAdapter2 owner;

    ImageView imageView;
    ImageView deleteView;

    ImageGridHolder(ImageGridAdapter2 owner) {
        this.owner = owner;
    }
}
