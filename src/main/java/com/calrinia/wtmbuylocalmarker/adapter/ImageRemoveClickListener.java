/*
 * Removes the image at the index held in the clicked view's tag from ChosenImageGridAdapter's list
 * and redraws the grid. It then notifies the adapter's OnImagesChangedListener when one is set.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;

class ImageRemoveClickListener implements View.OnClickListener {

  final ChosenImageGridAdapter adapter;

  ImageRemoveClickListener(ChosenImageGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {

    int position = (int)v.getTag();
    adapter.images.remove(position);
    adapter.notifyDataSetChanged();

    if(adapter.listener != null) {
      adapter.listener.onImagesChanged();
    }
  }
}
