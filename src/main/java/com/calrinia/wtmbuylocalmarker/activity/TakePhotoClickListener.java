package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.util.ImageUtil;

/**
 * First menu item. It dismisses the menu, then stores the path from takePhoto (request code 21)
 * in cameraImagePath.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final PicGridItemClickListener parent;
	final BottomMenuDialog dialog;

	TakePhotoClickListener(PicGridItemClickListener parent, BottomMenuDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		parent.activity.cameraImagePath = ImageUtil.takePhoto(
				parent.activity, 21);
	}
}
