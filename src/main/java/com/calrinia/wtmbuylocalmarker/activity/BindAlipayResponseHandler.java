package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 绑定支付宝账户接口响应处理类
 */
class BindAlipayResponseHandler extends JsonResponseHandler<BaseJSONObject> {
    final BindAlipayActivity activity;

    BindAlipayResponseHandler(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject item) {
        // signType 2 from the withdraw button (it passes the rate message) goes on to withdrawal
        // and passes the balance; a binding from the account row only confirms the change.
        if (activity.signType == 2 && activity.getIntent().hasExtra("withdraw")) {
            // 提现
            Intent intent = new Intent(activity, WithdrawActivity.class);
            intent.putExtra("balance", activity.balance);
            intent.putExtra("withdraw", activity.getIntent().getStringExtra("withdraw"));
            // The withdraw result goes back to My account, which asked for it.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            // Finishing here means back from WithdrawActivity does not return to this form.
            activity.finish();
        } else {
            ToastUtils.showLongToast("修改成功");
            activity.setResult(10); // My account loads the account again
            activity.finish();
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, BaseJSONObject item) {
        ToastUtils.showLongToast(item.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] rawJsonResponse, Throwable throwable) {
        ToastUtils.showLongToast("绑定支付宝帐号失败");
    }

    @Override
    public void onFinish() {
        // dismiss dialog
        LoadingDialogUtil.dismiss();
    }
}
