/*
 * Lets a user pick an avatar image from the camera or the gallery, optionally crop it, and post
 * the resulting file to the server. showPicker builds a PhotoPickerDialog once and attaches
 * listener objects to its camera, gallery and view options; these listeners reach back into this
 * uploader's package-visible fields. The host activity must pass its onActivityResult calls to
 * handleResult. Request code 21 returns from the camera and 22 from the gallery, and each of these
 * either starts the clip screen or uploads directly, depending on clipAfterPick; code 2 returns
 * from ClipActivity. imagePath is the shared state, and each step that changes it calls
 * notifyPathChanged so the callback sees the current path.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.ClipActivity;
import com.calrinia.wtmbuylocalmarker.dialog.PhotoPickerDialog;
import com.calrinia.wtmbuylocalmarker.enums.EnumFileDis;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.e.AvatarUploadCallback;
import com.calrinia.wtmbuylocalmarker.util.ImageUtil;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.PhotoPathUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class AvatarUploader {

	Activity activity;
	PhotoPickerDialog photoDialog;
	private boolean clipAfterPick; // 选择图片后是否立即展开剪辑界面
	private String fileType = EnumFileDis.HEAD.getType();
	/**
	 * Path of the current image file: set from takePhoto's return before a capture, from the
	 * gallery cursor lookup, and from saveBitmap after cropping; uploadAvatar posts the file at
	 * this path.
	 */
	String imagePath = "";
	/**
	 * Read before each uploadAvatar call; while it is false, every result branch uploads.
	 */
	private boolean uploadDone;

	public AvatarUploader(Activity activity, boolean clipAfterPick,
			String fileType, AvatarUploadCallback callback) {
		this.activity = activity;
		this.clipAfterPick = clipAfterPick;
		this.fileType = fileType;
		this.pathCallback = callback;
	}

	/**
	 * The dialog and its listeners are created only on the first call and reused afterwards, while
	 * the cancel button's visibility is reapplied on every call.
	 */
	public void showPicker(boolean hasCancelBtn) {
		if (photoDialog == null) {
			photoDialog = new PhotoPickerDialog(activity);
			photoDialog.setCameraListener(new CameraOptionListener(this));
			photoDialog.setGalleryListener(new GalleryOptionListener(this));
			photoDialog.setViewListener(new ViewOptionListener(this));
		}

		if (hasCancelBtn) {
			photoDialog.setCancelVisibility(View.VISIBLE);
		} else {
			photoDialog.setCancelVisibility(View.GONE);
		}

		photoDialog.show();
	}

	public void handleResult(int requestCode, int resultCode, Intent data) {
		// The gallery branch checks only for a non-null Intent, not resultCode, and resolves the
		// returned content Uri to a file path through the MediaStore DATA column.
		if (requestCode == 22 && data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				@SuppressWarnings("deprecation")
				Cursor cursor = activity.managedQuery(uri, proj, null, null,
						null);
				if (cursor != null) {
					// If the cursor is null or empty, imagePath keeps its previous value and the
					// clip or upload below still runs with it.
					if (cursor.moveToFirst()) {
						imagePath = cursor.getString(cursor
								.getColumnIndexOrThrow(proj[0]));
						notifyPathChanged();
					}
				}

				if (clipAfterPick) {
					startClipActivity();
				} else {
					if (!uploadDone) {
						uploadAvatar(null);
					}
				}
			}
		} else if (requestCode == 21
				&& resultCode == Activity.RESULT_OK) {
			// 扫描新增加的图片至本地数据库
			MediaScannerConnection.scanFile(activity,
					new String[] { PhotoPathUtil.getCapturePath(activity) }, null, null);

			/**
			 * 相机拍照后可立即展开剪辑头像界面, 也可直接跳过, 不给剪辑.
			 */
			if (clipAfterPick) {
				startClipActivity();
			} else {
				if (!uploadDone) {
					uploadAvatar(null);
				}
			}
		} else if (requestCode == 2 && data != null
				&& resultCode == Activity.RESULT_OK) {
			// ClipActivity returns the cropped image as bytes in the "bitmap" extra, which
			// BitmapFactory decodes here.
			byte[] bis = data.getByteArrayExtra("bitmap");
			Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

			if (bitmap != null) {
				// AvatarUploadHandler.onFinish dismisses this loading indicator.
				LoadingDialogUtil.show(activity);
				// imagePath becomes whatever path saveBitmap returns, and that is the file
				// uploadAvatar then posts.
				imagePath = ImageUtil.saveBitmap(activity, imagePath, bitmap);
				notifyPathChanged();

				if (!uploadDone) {
					// The bitmap goes on to onUploaded. The camera and gallery branches pass
					// null instead.
					uploadAvatar(bitmap);
				}
			}

			// 关闭对话框
			if (photoDialog != null) {
				// The picker is dismissed only after the crop result, since the camera and gallery
				// listeners already dismissed it themselves.
				if (photoDialog.isShowing()) {
					photoDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Sends the current imagePath to ClipActivity under "headPath"; its result comes back to
	 * handleResult with request code 2.
	 */
	private void startClipActivity() {
		Intent intent = new Intent(activity, ClipActivity.class);
		intent.putExtra("headPath", imagePath);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * Posts the file at imagePath with fileType as "fileDis", and AvatarUploadHandler receives the
	 * response along with userHead. If the file is missing, put throws FileNotFoundException and
	 * the user sees a toast instead of a request being sent.
	 */
	private void uploadAvatar(final Bitmap userHead) {
		try {
			/** 上传头像 **/
			RequestParams params = new RequestParams();
			File headPhoto = new File(imagePath);
			params.put("imgFile", headPhoto);
			params.put("fileDis", fileType);

			ApiClient.post("/fileUpload/fileUpload.html",
					params, new AvatarUploadHandler(this, userHead));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtils.showLongToast(R.string.image_file_not_found);
		}
	}

	/**
	 * Receives every imagePath change; when it is null, notifyPathChanged does nothing.
	 */
	AvatarUploadCallback pathCallback;

	final void notifyPathChanged() {
		if (pathCallback != null) {
			pathCallback.onPathChanged(imagePath);
		}
	}
}
