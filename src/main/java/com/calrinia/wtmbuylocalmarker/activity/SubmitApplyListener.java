package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SubmitApplyListener implements View.OnClickListener {
    final ApplyServieceActivity activity;
    final String applyId;

    SubmitApplyListener(ApplyServieceActivity activity, String applyId) {
        this.activity = activity;
        this.applyId = applyId;
    }

    @Override
    public void onClick(View v) {
        // sex stays null until a radio button is checked; only then do the loading dialog and the
        // request start.
        if (activity.sex == null) {
            ToastUtils.showLongToast("请选择性别");
        } else {
            LoadingDialogUtil.show(activity);
            activity.setSex(activity.sex, applyId);
        }
    }
}
