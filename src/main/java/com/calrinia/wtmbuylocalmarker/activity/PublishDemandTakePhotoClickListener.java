/*
 * Camera option of PublishDemandActivity's bottom picture menu. The only state it leaves behind is
 * activity.cameraImagePath, which holds whatever ImageUtil.takePhoto returns.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.util.ImageUtil;

/**
 * Bottom-menu action that closes the menu and then starts the camera through ImageUtil.
 */
class PublishDemandTakePhotoClickListener implements View.OnClickListener {

    final PublishDemandActivity activity;
    final BottomMenuDialog dialog;

    PublishDemandTakePhotoClickListener(PublishDemandActivity publishDemandActivity, BottomMenuDialog dialog) {
        this.activity = publishDemandActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before the camera is started.
        dialog.dismiss();
        // Whatever path takePhoto returns replaces any earlier cameraImagePath.
        activity.cameraImagePath = ImageUtil.takePhoto(activity, 21);
    }
}
