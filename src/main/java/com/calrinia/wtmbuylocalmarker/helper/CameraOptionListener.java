/*
 * Camera option of the avatar picker: dismisses the dialog, starts a capture with request code 21,
 * and stores the path takePhoto returns as imagePath.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.ImageUtil;

class CameraOptionListener implements View.OnClickListener {
	final AvatarUploader owner;

	CameraOptionListener(AvatarUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		/** 点击调用照相功能后, 关闭选择对话框 */
		owner.photoDialog.dismiss();
		owner.imagePath = ImageUtil.takePhoto(owner.activity,
				21);
		owner.notifyPathChanged();
	}
}
