/*
 * Cancel button of SetUpActivity's clear-cache dialog. It reaches that dialog through the
 * activity's clearCacheDialog field, so the field must hold the dialog before any click.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

/**
 * 取消清除缓存监听器
 */
class ClearCacheCancelClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    ClearCacheCancelClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the confirm dialog. No cache is touched.
     */
    @Override
    public void onClick(View v) {
        activity.clearCacheDialog.dismiss();
    }
}
