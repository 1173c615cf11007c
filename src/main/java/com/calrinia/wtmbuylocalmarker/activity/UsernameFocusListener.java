/*
 * Validates the username in RegisterActivity whenever its field gains or loses focus. The trimmed
 * text is stored in userName, and a length outside 4 to 15 gets a toast. A valid name is checked
 * through checkAccount once focus has left the field.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class UsernameFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    UsernameFocusListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.userName = activity.userNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.userName)) {
            // The bounds are inclusive: 4 and 15 characters pass, while 3 or 16 fail.
            if (activity.userName.length() < 4 || activity.userName.length() > 15) {
                ToastUtils.showLongToast(R.string.register_wrong_username);
            } else {
                // Reads the field's current focus rather than hasFocus. Gaining focus with a valid
                // name only hides the tip.
                if (!activity.userNameInput.isFocused()) {
                    LoadingDialogUtil.show(activity, "用户名校验中", true);
                    activity.checkAccount(activity.userName);
                } else {
                    activity.tipView.setVisibility(View.GONE);
                }
            }
        } else if (hasFocus) {
            activity.tipView.setVisibility(View.GONE);
        }
    }
}
