/*
 * Each row's tag holds its position, set again on every bind, and one shared click handler (the
 * adapter itself) reads that tag to find the item. selectedCount counts the pictures checked in
 * this grid, so chosenCount plus selectedCount is the total tested against MAX_PICTURES. Every
 * change is passed to TakePictureActivity.toggleItemSelection before the grid redraws.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.TakePictureActivity;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

/**
 * Picture grid of the gallery picker. A tap checks or unchecks the picture and reports it to the
 * activity. A demand takes at most 6 pictures, counting those chosen before the picker opened.
 */
public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Also read by ChosenImageGridAdapter to hide its add slot, so both screens enforce the same
     * limit.
     */
    static final int MAX_PICTURES = 6;

    private final TakePictureActivity activity;
    private final ArrayList<ImageItem> items;
    /** Pictures the caller already holds (the "count" extra). */
    private final int chosenCount;
    /**
     * Starts at 0 even if some items arrive with isSelected already true.
     */
    private int selectedCount;

    public ImageGridAdapter(TakePictureActivity activity, ArrayList<ImageItem> items, int chosenCount) {
        this.activity = activity;
        this.items = items;
        this.chosenCount = chosenCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_picture_grid, parent, false);
            // The listener is attached only when the row is first inflated; recycled rows keep it.
            convertView.setOnClickListener(this);
        }
        ImageItem item = items.get(position);
        convertView.setTag(position);
        // The thumbnail is preferred, and a null thumbnailPath falls back to the full image.
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
        ImageLoaderHelper.getInstance().displayImage((ImageView) convertView.findViewById(R.id.iv_picture), "file:///" + path);
        ((ImageView) convertView.findViewById(R.id.iv_picture_check)).setImageResource(item.isSelected
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ImageItem item = items.get((Integer) v.getTag());
        // Unchecking is always allowed, but checking is refused at the limit. For example,
        // chosenCount 4 plus selectedCount 2 gives 6, so tapping another unchecked picture only
        // shows the toast.
        if (!item.isSelected && chosenCount + selectedCount >= MAX_PICTURES) {
            ToastUtils.showShortToast(String.format("最多可上传%1$d张图片", MAX_PICTURES));
            return;
        }
        item.isSelected = !item.isSelected;
        // Keeps the counter in step with the flag: 1 is added when a picture is checked and
        // subtracted when it is unchecked.
        selectedCount += item.isSelected ? 1 : -1;
        activity.toggleItemSelection(item);
        notifyDataSetChanged();
    }
}
