package com.calrinia.wtmbuylocalmarker.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Image load callbacks for the picture pagers (SelectedImageAdapter, ImagePagerAdapter). The same
 * image resource shows while loading and after a failure, and the loaded bitmap replaces it on
 * success.
 */
class ImageViewLoadListener extends SimpleImageLoadingListener {

    final PagerAdapter owner;

    final ImageView imageView;

    ImageViewLoadListener(PagerAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Sets the stored imageView, not the view passed to the callback.
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        imageView.setImageResource(R.mipmap.image_loading);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        imageView.setImageResource(R.mipmap.image_loading);
    }

}
