/*
 * Receives avatar-upload events for PersonalInformationActivity. It shows the new image, announces
 * it app-wide by broadcast, and separately records the local path.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calrinia.wtmbuylocalmarker.e.AvatarUploadCallback;
import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

class HeadIconUploadListener implements AvatarUploadCallback {

    final PersonalInformationActivity activity;

    HeadIconUploadListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(Bitmap bitmap, AppHeadUpload upload) {
        // Prefers url and falls back to imgUrl when url is null.
        String headUrl = upload.getUrl() == null ? upload.getImgUrl()
                : upload.getUrl();
        // Without a decoded bitmap, the image is loaded from headUrl instead.
        if (bitmap == null) {
            ImageLoaderHelper.getInstance().displayImage(activity.headImageView,
                    headUrl);
        } else {
            activity.headImageView.setImageBitmap(bitmap);
        }
        Intent intent = new Intent("com.calrinia.action.headicon.uploadsuccess");
        // Receivers read the new address from the "headImage" extra.
        intent.putExtra("headImage", headUrl);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onPathChanged(String path) {
        activity.headImageUrl = path;
    }
}
