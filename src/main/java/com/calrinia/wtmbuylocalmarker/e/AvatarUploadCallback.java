/*
 * Declares callbacks for an uploaded bitmap with its AppHeadUpload result, and for a changed path.
 */
package com.calrinia.wtmbuylocalmarker.e;

import android.graphics.Bitmap;

import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;

public interface AvatarUploadCallback {

	void onUploaded(Bitmap bitmap, AppHeadUpload appHeadUpload);
	
	void onPathChanged(String path);
}
