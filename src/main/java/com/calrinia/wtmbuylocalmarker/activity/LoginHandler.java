package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Handler;
import android.os.Message;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.model.ValueBean;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * Message codes: 3 only shows the login dialog. 0 logs in through Weibo without showing the dialog
 * here. 1 shows the dialog, then logs in through QQ. For 0 and 1, obj must be a ValueBean. 2 (the
 * Weibo user info failed) closes the dialog with a toast. Other codes are ignored.
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                LoadingDialogUtil.show(activity, activity.getString(R.string.login_logining),
                        true);
                break;
            case 0:
                ValueBean sinaValueBean = (ValueBean) msg.obj;
                activity.thirdPartyLogin(sinaValueBean.getLabel(),
                        sinaValueBean.getDetail(),
                        sinaValueBean.getImageUrl(), sinaValueBean.getTarget(),
                        "weibo");
                break;
            case 1:
                LoadingDialogUtil.show(activity, activity.getString(R.string.login_logining),
                        true);
                ValueBean qqValueBean = (ValueBean) msg.obj;
                activity.thirdPartyLogin(qqValueBean.getLabel(),
                        qqValueBean.getDetail(), qqValueBean.getImageUrl(),
                        qqValueBean.getTarget(), "QQ");
                break;
            case 2:
                LoadingDialogUtil.dismiss();
                ToastUtils.showShortToast("获取用户信息失败");
                break;
            default:
                break;
        }

    }
}
