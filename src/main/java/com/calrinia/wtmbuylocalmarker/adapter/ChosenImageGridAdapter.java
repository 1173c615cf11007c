/*
 * Shows the images chosen for a demand in a grid. Every entry except the last is a thumbnail with
 * a delete badge, and the last slot offers adding more until ImageGridAdapter.MAX_PICTURES images
 * exist. Deletion goes through ImageRemoveClickListener, which reads the row position from the
 * badge's tag, and the listener passed in is kept for change notices.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.ArrayList;

/**
 * Grid of picked images. The last entry of images is drawn as the add button, not as an image, so
 * the list is expected to end with that entry.
 */
public class ChosenImageGridAdapter extends BaseAdapter {

  /**
   * View type ids must lie between 0 and getViewTypeCount() - 1, which is why they are 0 and 1.
   */
  private final int TYPE_ADD = 0;
  private final int TYPE_IMAGE = 1;
  //已选的图片
  ArrayList<ImageItem> images;
  //图片发生变化的通知
  OnImagesChangedListener listener;

  public ChosenImageGridAdapter(ArrayList<ImageItem> images, OnImagesChangedListener listener) {
    this.images = images;
    this.listener = listener;
  }

  public int getCount() {
    // A null list shows an empty grid, so getItemViewType and getView are not reached for it.
    return images == null ? 0 : images.size();
  }

  @Override
  public Object getItem(int i) {
    // Entries are read through the images list directly; getItem and getItemId carry no data.
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is always the add slot. e.g. with 4 entries, positions 0–2 show images and
    // position 3 shows the add button.
    return position == images.size() - 1 ? TYPE_ADD : TYPE_IMAGE;
  }

  @Override
  public int getViewTypeCount() {
    // Two view types, so recycled views only come back to rows of the same type.
    return 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    int viewType = getItemViewType(position);

    ImageGridHolder holder = null;

    if (convertView == null) {

      holder = new ImageGridHolder(this);

      // Inflated with a null parent, so the layout params of the item layout's root are dropped
      // and the grid's defaults apply.
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, null);

      holder.imageView = (ImageView) view.findViewById(R.id.imageView);
      holder.deleteView = (ImageView) view.findViewById(R.id.deleteView);

      // Each new view gets one remove listener, which stays with it across recycling. The listener
      // finds its row from the tag, not from a captured position.
      holder.deleteView.setOnClickListener(new ImageRemoveClickListener(this));

      convertView = view;
      convertView.setTag(holder);
    } else {
      holder = (ImageGridHolder) convertView.getTag();
    }

    // The position is rewritten on every bind so ImageRemoveClickListener removes the entry this
    // row shows now.
    holder.deleteView.setTag(position);

    if (viewType == TYPE_ADD) {

      // The add slot never shows a delete badge.
      ViewUtil.setVisibility(holder.deleteView, View.GONE);
      // 位置达到6时隐藏添加按钮
      if(position >= ImageGridAdapter.MAX_PICTURES) {
        // e.g. six images plus the trailing add entry put the add slot at position 6, so no add
        // button is shown.
        ViewUtil.setVisibility(holder.imageView, View.GONE);
      }
      else {
        ViewUtil.setVisibility(holder.imageView, View.VISIBLE);
        holder.imageView.setImageResource(R.mipmap.icon_add_photo);
      }


    } else if (viewType == TYPE_IMAGE) {
      ViewUtil.setVisibility(holder.imageView, View.VISIBLE);
      ViewUtil.setVisibility(holder.deleteView, View.VISIBLE);
     // The stored local path is turned into a file URI for the image loader.
     String path = "file:///" + images.get(position).imagePath;
      holder.imageView.setTag(path);
      ImageLoaderHelper.getInstance().displayImage(holder.imageView, path);

    }
    return convertView;
  }


}
