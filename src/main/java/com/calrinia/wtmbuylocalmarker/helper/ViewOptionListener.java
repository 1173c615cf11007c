/*
 * Click handler for the picker dialog's view row: it closes the dialog, then opens the big picture
 * screen from owner.activity.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import java.util.ArrayList;

class ViewOptionListener implements View.OnClickListener {
	final AvatarUploader owner;

	ViewOptionListener(AvatarUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		/** 关闭选择对话框 */
		owner.photoDialog.dismiss();

		// Previews the stored head URL as a one-item list opened at index 0. Nothing is uploaded.
		ArrayList<String> photoPaths = new ArrayList<String>();
		// The list always holds exactly one entry, whatever getHeadImageUrl returns.
		photoPaths.add(SessionStore.getHeadImageUrl());
		NavigationUtils.openBigPicture(owner.activity, photoPaths, 0);
	}
}
