package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.ImagePreviewUtil;
import com.calrinia.wtmbuylocalmarker.util.UserInfoUtil;

import java.util.ArrayList;

class FileOptionListener implements View.OnClickListener {
	final AvatarUploader owner;

	FileOptionListener(AvatarUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		/** 关闭选择对话框 */
		owner.photoDialog.dismiss();

		// Previews the stored head URL as a one-item list opened at index 0. Nothing is uploaded.
		ArrayList<String> photoPaths = new ArrayList<String>();
		photoPaths.add(UserInfoUtil.getHeadUrl());
		ImagePreviewUtil.open(owner.activity, photoPaths, 0);
	}
}
