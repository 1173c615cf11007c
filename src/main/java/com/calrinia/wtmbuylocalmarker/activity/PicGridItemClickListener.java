/*
 * Handles taps in the picture grid of MultiChoosePicActivity, where selectedImages holds one extra
 * trailing entry used as the add tile. Tapping that tile opens a bottom menu with a camera item
 * and an album item, unless six pictures are already chosen. Tapping any other cell opens the
 * big-picture viewer over the chosen files.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

class PicGridItemClickListener implements AdapterView.OnItemClickListener {
	final MultiChoosePicActivity activity;

	PicGridItemClickListener(MultiChoosePicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with 3 pictures the size is 4, so position 3 is the add tile.
		if (position == activity.selectedImages.size() - 1) {
			// size - 1 is the count of real pictures, so the limit toast shows once 6 are chosen.
			if (activity.selectedImages.size() - 1 >= 6) {
				ToastUtils.showShortToast(String.format("最多可上传%1$d张图片",
						6));
			} else {
				BottomMenuDialog dialog = new BottomMenuDialog(activity);
				dialog.setFirstItemListener(new TakePhotoClickListener(this, dialog));
				dialog.setSecondItemListener(new PickAlbumClickListener(this, dialog));
				dialog.setCancelVisibility(View.GONE);
				dialog.show();
			}
		} else {
			ArrayList<String> bigUrls = new ArrayList<String>();
			// The loop stops before the add tile, so bigUrls holds only real pictures and position
			// indexes straight into it.
			for (int i = 0; i < activity.selectedImages.size() - 1; i++) {
				ImageItem item = activity.selectedImages.get(i);
				bigUrls.add("file:///" + item.imagePath);
			}
			NavigationUtils.openBigPicture(activity, bigUrls, position);
		}
	}
}
