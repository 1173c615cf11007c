/*
 * Finishes an avatar upload for AvatarUploader: success toasts, records the returned URL in the
 * session, and passes the bitmap and response to the owner's pathCallback if one is set; failures
 * toast the server remark or a generic message.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import org.apache.http.Header;

/**
 * Handles the upload response. The bitmap is the clipped image, or null for uncropped uploads.
 */
class AvatarUploadHandler extends JsonResponseHandler<AppHeadUpload> {
	final AvatarUploader owner;
	/**
	 * Kept only to be handed back through pathCallback; this handler never draws or recycles it.
	 */
	final Bitmap bitmap;

	AvatarUploadHandler(AvatarUploader owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			AppHeadUpload responseBody) {
		ToastUtils.showLongToast(R.string.avatar_upload_success);

		// Stores the returned URL as the head URL before the listener is notified.
		SessionStore.setHeadImageUrl(responseBody.getUrl());
		if (owner.pathCallback != null) {
			// The callback is read from the owner at response time, so one set after the upload
			// started still receives the result.
			owner.pathCallback.onUploaded(bitmap, responseBody);
		}
	}

	@Override
	public void onFinish() {
		// Runs after both success and failure, closing the loading indicator shown for clip
		// uploads.
		LoadingDialogUtil.dismiss();
	}

	@Override
	public void onErrorMessage(int statusCode,
			Header[] headers, String responseBody, AppHeadUpload responseError) {
		// If the remark is null or only whitespace, the generic failure message is shown instead.
		if (responseError.getRemark() == null
				|| TextUtils.isEmpty(responseError.getRemark().trim())) {
			ToastUtils.showLongToast(R.string.avatar_upload_failed);
		} else {
			ToastUtils.showLongToast(responseError.getRemark());
		}
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Transport failures always get the generic text, as there is no parsed remark to show.
		ToastUtils.showLongToast(R.string.avatar_upload_failed);
	}
}
