/*
 * Submits the chosen sex. While activity.sex is null it only shows a toast asking for a choice.
 * Otherwise it shows the loading dialog and calls the activity's setSex with the sex and the jump
 * URL fixed at construction.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SubmitApplyListener implements View.OnClickListener {
    final ApplyServieceActivity activity;
    final String jumpUrl;

    SubmitApplyListener(ApplyServieceActivity activity, String jumpUrl) {
        this.activity = activity;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void onClick(View v) {
        if (activity.sex == null) {
            ToastUtils.showLongToast("请选择性别");
        } else {
            LoadingDialogUtil.show(activity);
            activity.setSex(activity.sex, jumpUrl);
        }
    }
}
