/*
 * Handles the reply to a profile-change request made from FragmentPersonalTwo. On success it
 * copies the host's pending sex value into SessionStore and closes the host activity with
 * RESULT_OK. Error replies and HTTP failures only toast a message and keep the screen open. The
 * loading dialog is dismissed in onFinish instead of in each callback, so it closes on every path.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ModifyInfoResponseHandler extends JsonResponseHandler<BaseJSONObject> {
    final FragmentPersonalTwo host;

    ModifyInfoResponseHandler(FragmentPersonalTwo host) {
        super();
        this.host = host;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        // host.sex is read when the reply arrives, not when the request was sent, so the stored
        // value is whatever the picker holds at that moment.
        SessionStore.setSex(host.sex);
        ToastUtils.showLongToast("修改成功");
        ((Activity) host.context).setResult(Activity.RESULT_OK);
        ((Activity) host.context).finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String msg, BaseJSONObject response) {
        // Uses the server's remark when present, otherwise the generic server_err string resource.
        ToastUtils.showLongToast(response.getRemark() == null ? host.getString(R.string.server_err) : response.getRemark());
    }

    @Override
    public void onHttpError(int i, Header[] headers, byte[] responseBody, Throwable e) {
        ToastUtils.showLongToast(R.string.server_err);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
