/*
 * Bottom sheet of four picker rows: the constructor inflates the layout, wires only the cancel row
 * to dismiss, and pins the window full-width at the screen bottom. Callers attach the camera,
 * gallery and view actions through the setters, each of which replaces any earlier listener on
 * that row.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Bottom menu of the avatar: camera, gallery, view the current avatar, and a cancel row that
 * closes it.
 */
public class PhotoPickerDialog extends Dialog {
	private View cameraItem, galleryItem, viewItem, cancelItem;

	public PhotoPickerDialog(Context context) {
		super(context, R.style.DialogTheme_BottomMenu);
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.dialog_photo_picker);
		cameraItem = findViewById(R.id.tv_picker_camera);
		galleryItem = findViewById(R.id.tv_picker_gallery);
		viewItem = findViewById(R.id.tv_picker_view);
		cancelItem = findViewById(R.id.tv_picker_cancel);
		cancelItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogAnimation_BottomMenu);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Changes to the attributes take effect only once they are written back here.
		window.setAttributes(layoutParams);
	}

	/**
	 * The listeners given here do not close the dialog; a caller that wants it closed must dismiss
	 * it itself.
	 */
	public void setCameraListener(View.OnClickListener listener) {
		cameraItem.setOnClickListener(listener);
	}

	public void setGalleryListener(View.OnClickListener listener) {
		galleryItem.setOnClickListener(listener);
	}

	public void setViewListener(View.OnClickListener listener) {
		viewItem.setOnClickListener(listener);
	}

	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setCancelVisibility(int visibility) {
		cancelItem.setVisibility(visibility);
	}
}
