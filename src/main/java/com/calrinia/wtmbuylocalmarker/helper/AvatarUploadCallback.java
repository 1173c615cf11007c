package com.calrinia.wtmbuylocalmarker.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;
import com.calrinia.wtmbuylocalmarker.util.LoadingUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtil;
import com.calrinia.wtmbuylocalmarker.util.UserInfoUtil;

import org.apache.http.Header;

/**
 * Handles the upload response. The bitmap is the clipped image, or null for uncropped uploads.
 */
class AvatarUploadCallback extends JsonResponseHandler<AppHeadUpload> {
	final AvatarUploader owner;
	final Bitmap bitmap;

	AvatarUploadCallback(AvatarUploader owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			AppHeadUpload responseBody) {
		ToastUtil.showLong(2131558602);

		// Stores the returned URL as the head URL before the listener is notified.
		UserInfoUtil.setHeadUrl(responseBody.getUrl());
		if (owner.pathCallback != null) {
			owner.pathCallback.onUploadSuccess(bitmap, responseBody);
		}
	}

	@Override
	public void onFinish() {
		// Runs after both success and failure, closing the loading indicator shown for clip
		// uploads.
		LoadingUtil.dismiss();
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers, String responseBody, AppHeadUpload responseError) {
		// If the remark is null or only whitespace, the generic failure message is shown instead.
		if (responseError.getRemark() == null
				|| TextUtils.isEmpty(responseError.getRemark().trim())) {
			ToastUtil.showLong(2131558601);
		} else {
			ToastUtil.showLong(responseError.getRemark());
		}
	}

	@Override
	public void onRequestFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		ToastUtil.showLong(2131558601);
	}
}
