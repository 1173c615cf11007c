/*
 * Validates the new password on ModifyPswActivity when the button is clicked and, if it passes,
 * posts it to the change-password endpoint. The checks run in order: either field empty, then a
 * new password shorter than 6 or longer than 20 characters, then the two fields not matching. The
 * first failing check shows its toast, and nothing is sent. When all checks pass, the loading
 * dialog opens and the request carries the phone number, the password and the verification code.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPswActivity activity;

    ModifyPasswordClickListener(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.newPasswordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmPasswordEdit.getText()
                .toString().trim();
        // Both strings are already trimmed, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(password.trim())
                || TextUtils.isEmpty(confirmPassword.trim())) {
            ToastUtils.showLongToast(R.string.register_psw_no_empty);
        } else {
            // Length is measured on the trimmed text. For example, "12345" fails at 5 characters,
            // while "123456" passes.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtils.showLongToast(R.string.register_padssword_format_error);
            } else {
                if (!password.equals(confirmPassword)) {
                    ToastUtils.showLongToast(R.string.modify_psw_mismatch);
                } else {
                    LoadingDialogUtil.show(activity);
                    RequestParams params = new RequestParams();
                    // The phone number is read from activity.cellphone and sent with the
                    // verification code in modifyCode.
                    params.put("cellphone", activity.cellphone);
                    params.put("password", password);
                    params.put("code", activity.modifyCode);
                    ApiClient.post("/loginReg/changePassword.html", params, new FinishOnSuccessHandler(this));
                }

            }
        }
    }
}
