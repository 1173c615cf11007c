package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.ImageView;

/**
 * Cached image and delete views of one ChosenImageGridAdapter cell.
 */
class ImageGridHolder {

    final ChosenImageGridAdapter owner;

    ImageView imageView;
    ImageView deleteView;

    ImageGridHolder(ChosenImageGridAdapter owner) {
        this.owner = owner;
    }
}
