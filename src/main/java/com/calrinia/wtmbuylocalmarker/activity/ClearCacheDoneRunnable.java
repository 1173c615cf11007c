/*
 * Closes the loading dialog shown during cache clearing and shows a long completion toast. It
 * reads none of the activity's state.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class ClearCacheDoneRunnable implements Runnable {
    final SetUpActivity activity;

    ClearCacheDoneRunnable(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast("清除完成");
    }
}
