/*
 * Handles confirmation in the clear-cache dialog. It closes that dialog, shows a loading dialog,
 * records the start time on the activity, and then runs the activity's two cache-clearing steps in
 * order.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 清除缓存监听器
 */
class ClearCacheClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    ClearCacheClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCacheDialog.dismiss();
        LoadingDialogUtil.show(activity, "正在清除缓存，请稍候", true);
        activity.startTime = System.currentTimeMillis();
        try {
            activity.clearCacheDir();
            activity.clearCache();
        } catch (Exception e) {
            LoadingDialogUtil.dismiss();
            ToastUtils.showLongToast("清除完成");
        }
    }
}
