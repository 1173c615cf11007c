/*
 * Handles the account precheck response for RegisterActivity. A successful result changes nothing,
 * a server error message makes the activity's tipView visible, and onFinish dismisses the loading
 * dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;

import org.apache.http.Header;

class RegisterPrecheckResponseHandler extends JsonResponseHandler<BaseJSONObject> {

    final RegisterActivity activity;

    RegisterPrecheckResponseHandler(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject json) {

    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
                               BaseJSONObject json) {
        // The base handler runs first, and then the tip is shown.
        super.onErrorMessage(statusCode, headers, responseString, json);
        activity.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialogUtil.dismiss();
    }
}
