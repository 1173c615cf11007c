/*
 * Resets a password in two server steps. onCreate reads the phone saved under "phone" in the
 * "JSESSION" preferences and shows it masked. Whenever the field still contains "****", the saved
 * number is sent instead of the text. The send button posts the phone to the code endpoint, and
 * submit posts phone and typed code to the reset endpoint, each through a callback class that
 * receives this activity. startModifyPsw then opens ModifyPswActivity with the code and phone, and
 * a RESULT_OK from it finishes this screen too.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
	private static int modifyRequestCode = 10;

	Button sendCodeButton;
	private EditText phoneEdit; // 电话框
	private EditText codeEdit; // 验证码框
	Button submitButton;
	private String savedPhone; // 电话
	private String verifyCode; // 输入的验证码
	/**
	 * Starting seconds for the countdown kept alongside handler and countdownTask;
	 * CountdownRunnable is built with this activity.
	 */
	int countdownSeconds = 60;

	Handler handler = new Handler();
	Runnable countdownTask = new CountdownRunnable(this);

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.forgot_header);
		headerView.setTvMidText(R.string.forget_title);

		// 获取验证码
		sendCodeButton = (Button) findViewById(R.id.send_sms);
		sendCodeButton.setOnClickListener(this);
		// 显示已保存的电话
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		if (savedPhone != null && !savedPhone.isEmpty()) {
			phoneEdit.setText(MaskUtils.maskPhone(savedPhone));
			phoneEdit.setSelection(savedPhone.length());
		}
		// 验证码输入
		codeEdit = (EditText) findViewById(R.id.code_edit);

		// 修改提交
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setBackgroundResource(R.drawable.capsul_selected_normal);
		submitButton.setOnClickListener(this);
		// The submit button starts unclickable, with its normal capsule background.
		submitButton.setClickable(false);
	}

	/**
	 * 发送短信验证码到手机
	 * 
	 * @param phone
	 */
	private void sendVerifyCode(String phone) {
		RequestParams params = new RequestParams();
		params.add("cellphone", phone);

		// The reply goes to ForgotPasswordSmsCallback; the loading dialog was opened in onClick
		// before this call.
		ApiClient.post("/loginReg/passwordCode.html", params, new ForgotPasswordSmsCallback(this));
	}

	/**
	 * 提交验证码，找回密码
	 * 
	 * @param phone
	 *            所需要新密码的手机号
	 * @param code
	 *            验证码
	 */
	private void resetPassword(String phone, String code) {
		RequestParams params = new RequestParams();
		params.add("cellphone", phone);
		params.add("code", code);

		// The reply goes to ForgotPasswordResetCallback, built with this activity like the code
		// request's callback.
		ApiClient.post("/loginReg/backPassword.html", params, new ForgotPasswordResetCallback(this));
	}

	final void startModifyPsw() {
		String phoneText = phoneEdit.getText().toString().trim();
		Intent intent = new Intent(this, ModifyPswActivity.class);
		intent.putExtra("ModifyPsw", 1);
		// verifyCode is the code read at the last submit, so onClick must have set it before this
		// runs.
		intent.putExtra("ModifyPswCode", verifyCode);
		// Same "****" rule as in onClick: an untouched masked field sends savedPhone, while an
		// edited number is sent as typed.
		if (phoneText.contains("****")) {
			intent.putExtra("ModifyPsw_call", savedPhone);
		} else {
			intent.putExtra("ModifyPsw_call", phoneText);
		}
		startActivityForResult(intent, modifyRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful change in ModifyPswActivity closes this screen as well.
		if (requestCode == modifyRequestCode && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send_sms) {// 点击获取短信验证码
			String phone = phoneEdit.getText().toString().trim();
			if (phone == null || phone.isEmpty()) {
				ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
			} else {
				LoadingDialogUtil.show(this, "\u9a8c\u8bc1\u7801\u83b7\u53d6\u4e2d", true);
				if (phone.contains("****")) {
					sendVerifyCode(savedPhone);
				} else {
					sendVerifyCode(phone);
				}
			}
		} else if (id == R.id.submit) { // 修改密码
			verifyCode = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			} else {
				LoadingDialogUtil.show(this, "\u5bc6\u7801\u627e\u56de\u4e2d", true);
				String phone = phoneEdit.getText().toString().trim();
				// Uses the same masking rule as sending the code, so both requests carry the same
				// number.
				resetPassword(phone.contains("****") ? savedPhone : phone, verifyCode);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		SharedPreferences sp = getSharedPreferences("JSESSION", MODE_PRIVATE);
		// The default "" keeps savedPhone non-null; an empty value leaves the phone field blank.
		savedPhone = sp.getString("phone", "");
		initView();
	}
	
}
