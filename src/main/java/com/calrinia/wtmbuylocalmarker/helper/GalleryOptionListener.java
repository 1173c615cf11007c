/*
 * Gallery option of the avatar picker: dismisses the dialog and opens the gallery with request
 * code 22, which handleResult turns into imagePath.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.ImageUtil;

class GalleryOptionListener implements View.OnClickListener {
	final AvatarUploader owner;

	GalleryOptionListener(AvatarUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		/** 点击从相册选择后, 关闭选择对话框. **/
		owner.photoDialog.dismiss();
		ImageUtil
				.pickFromGallery(owner.activity,
						22);
	}
}
