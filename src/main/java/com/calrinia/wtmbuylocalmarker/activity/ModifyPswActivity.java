/*
 * Password form with three modes chosen by the "ModifyPsw" extra. Mode 1 sets a payment password
 * and mode 2 resets it. Both hide the old-password row and give the submit button its own listener
 * class. Any other value, including the default -1, changes the login password through onClick.
 * That path requires an old password and a new one of 6 to 20 characters that matches the
 * confirmation, then posts the old and new values to /member/editPwd.html. The phone number and
 * code extras are read into fields in onCreate.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class ModifyPswActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Compared against the "ModifyPsw" extra. Any value other than this one or MODE_SECONDARY
     * selects the login-password form.
     */
    private static int MODE_PRIMARY = 1;

    private static int MODE_SECONDARY = 2;
    EditText newPasswordEdit,confirmPasswordEdit;
    String modifyCode,cellphone;
    private RelativeLayout oldPasswordLayout;
    private EditText oldPasswordEdit;
    private int mode;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_passwords);

        Intent intent = getIntent();
        mode = intent.getIntExtra("ModifyPsw", -1);
        cellphone = intent.getStringExtra("ModifyPsw_call");
        modifyCode = intent.getStringExtra("ModifyPswCode");

        HeaderView headerView = (HeaderView) findViewById(R.id.modify_psw_header);
        oldPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_old_layout);
        oldPasswordEdit = (EditText) findViewById(R.id.modify_password_old);
        // Only the login-password mode keeps the old-password row visible, which is the mode whose
        // input onClick reads.
        if (mode == MODE_PRIMARY) {
            headerView.setTvMidText(R.string.set_paypassword);
            oldPasswordLayout.setVisibility(View.GONE);
        } else if (mode == MODE_SECONDARY) {
            headerView.setTvMidText(R.string.reset_paypassword);
            oldPasswordLayout.setVisibility(View.GONE);
        } else {
            headerView.setTvMidText(R.string.modify_pwd);
        }

        newPasswordEdit = (EditText) findViewById(R.id.modify_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.modify_new_confirm_password);

        submitButton = (Button) findViewById(R.id.modify_password_confirm);
        // onClick is attached only in the default mode, so its old-password check never runs for
        // the payment-password modes.
        if (mode == MODE_PRIMARY) {
            this.submitButton.setText(getString(R.string.set_paypassword));
            submitButton.setOnClickListener(new ModifyPasswordClickListener(this));
        } else if (mode == MODE_SECONDARY) {
            this.submitButton.setText(getString(R.string.reset_paypassword));
            submitButton.setOnClickListener(new ModifyPswClickListener(this));
        } else {
            submitButton.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.modify_password_confirm){

            // All three inputs are trimmed, so spaces alone count as empty and do not count toward
            // the length limits.
            String password = oldPasswordEdit.getText().toString().trim();
            String newPsw = newPasswordEdit.getText().toString().trim();
            String confirmPsw = confirmPasswordEdit.getText().toString().trim();

            if (TextUtils.isEmpty(password.trim())) {
                ToastUtils.showLongToast(R.string.input_old_pwd);
                return;
            } else if (TextUtils.isEmpty(newPsw.trim())) {
                ToastUtils.showLongToast(R.string.input_new_pwd);
                return;
            } else if (newPsw.length() < 6 || newPsw.length() > 20) {
                ToastUtils.showLongToast(R.string.password_format_error);
                return;
            }
            // The confirmation is checked only here and is not sent to the server.
            if (!newPsw.equals(confirmPsw)) {
                ToastUtils.showLongToast(R.string.inconformity_password);
                return;
            } else {
                // The dialog is shown before the post and is not dismissed in this method.
                LoadingDialogUtil.show(this);
                RequestParams requestParams = new RequestParams();
                requestParams.put("oldPwd", password);
                requestParams.put("newPwd", newPsw);

                ApiClient.post("/member/editPwd.html", requestParams, new ModifyPasswordResponseHandler(this));
            }
        }
    }
}
