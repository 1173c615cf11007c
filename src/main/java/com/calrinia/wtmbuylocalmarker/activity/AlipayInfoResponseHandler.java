package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.AlipayInfo;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 获取支付宝账户信息接口响应处理类
 */
class AlipayInfoResponseHandler extends JsonResponseHandler<AlipayInfo> {
    final BindAlipayActivity activity;

    AlipayInfoResponseHandler(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, AlipayInfo item) {
        // The fields show masked text; the cursor goes to the end of it (a masked e-mail can be
        // shorter than the raw one, a masked name is as long as the raw one).
        activity.alipayAccountInput.setText(MaskUtils.maskAccount(item.getAlipayAccount()));
        activity.nameInput.setText(MaskUtils.maskName(item.getRealName()));
        activity.alipayAccountInput.setSelection(activity.alipayAccountInput.length());
        activity.nameInput.setSelection(item.getRealName().length());
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, AlipayInfo item) {
        // Falls back to a fixed failure message when the remark is null.
        ToastUtils.showLongToast(item.isRemarkNull() ? "获取失败" : item.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] rawJsonResponse, Throwable throwable) {
        ToastUtils.showLongToast("获取失败");
    }

    @Override
    public void onFinish() {
        // dismiss dialog
        LoadingDialogUtil.dismiss();
    }
}
