/*
 * Album option of PublishDemandActivity's bottom picture menu. Because the picker is started with
 * startActivityForResult, its result returns to the activity's onActivityResult.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;

/**
 * Bottom-menu action that closes the menu and starts TakePictureActivity for a result.
 */
class PublishDemandPickAlbumClickListener implements View.OnClickListener {

    final PublishDemandActivity activity;
    final BottomMenuDialog dialog;

    PublishDemandPickAlbumClickListener(PublishDemandActivity publishDemandActivity, BottomMenuDialog dialog) {
        this.activity = publishDemandActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before the new activity starts, so it is no longer showing when the
        // user comes back.
        dialog.dismiss();
        Intent intent = new Intent(activity, TakePictureActivity.class);
        // Request code 4 is the value onActivityResult has to match to recognise this result.
        activity.startActivityForResult(intent, 4);
    }
}
