/*
 * Album item of the bottom menu: it dismisses the dialog and starts TakePictureActivity with
 * request code 2, passing as "count" the number of pictures already chosen, which is
 * selectedImages minus the add tile.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;

class PickAlbumClickListener implements View.OnClickListener {
	final PicGridItemClickListener parent;
	final BottomMenuDialog dialog;

	PickAlbumClickListener(PicGridItemClickListener parent, BottomMenuDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		Intent intent = new Intent(parent.activity, TakePictureActivity.class);
		intent.putExtra("count", parent.activity.selectedImages.size() - 1);
		parent.activity.startActivityForResult(intent, 2);
	}
}
