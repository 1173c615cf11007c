package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.util.ImageCompressor;

/**
 * Bottom-menu action that closes the menu and then opens the album through ImageCompressor.
 */
class PickGalleryClickListener implements View.OnClickListener {

    final PublishDemandActivity activity;
    final BottomMenuDialog dialog;

    PickGalleryClickListener(PublishDemandActivity publishDemandActivity, BottomMenuDialog dialog) {
        this.activity = publishDemandActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Whatever path openAlbum returns replaces any earlier cameraImagePath.
        activity.cameraImagePath = ImageCompressor.openAlbum(activity, 21);
    }
}
