/*
 * Callback run after a delete click removes an image from ChosenImageGridAdapter's list.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

public interface OnImagesChangedListener {
  void onImagesChanged();
}
