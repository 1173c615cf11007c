/*
 * Checks an SMS code sent to the user's bound phone on the pay-password screen. onCreate loads the
 * phone from the "JSESSION" preferences, and initView shows it masked. The send button requests a
 * code for that number, and the next button posts the typed code for validation. Replies go to
 * SetPayPasswordSendCodeCallback and SetPayPasswordNextCallback. countdownSeconds, handler and
 * countdownRunnable are kept here for the resend countdown, and onDestroy removes the runnable
 * from handler.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeInput;

	private TextView phoneView;
	private String phoneNumber;
	Button sendCodeButton;
	Button nextButton;
	/**
	 * Seconds left in the resend countdown, starting at 60.
	 */
	int countdownSeconds = 60;
	Handler handler = new Handler();

	Runnable countdownRunnable = new SendCodeCountdownRunnable(this);

	private void initView() {
		((HeaderView) findViewById(R.id.headerView_set_pay_password)).setTvMidText(R.string.set_pay_pwd);

		codeInput = (EditText) findViewById(R.id.et_authcode);

		phoneView = (TextView) findViewById(R.id.tv_bind_phone);

		phoneView.setText(MaskUtils.maskPhone(phoneNumber));

		sendCodeButton = (Button) findViewById(R.id.btn_send_authcode);
		sendCodeButton.setBackgroundResource(R.drawable.bg_button_gray);

		sendCodeButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setBackgroundResource(R.drawable.bg_button_gray_corner);
		nextButton.setOnClickListener(this);
		// This must come after setOnClickListener, which makes the view clickable again; the
		// button stays unclickable until something turns it back on.
		nextButton.setClickable(false);
	}

	private void sendVerifyCode(String usernameValue) {
		RequestParams params = new RequestParams();
		params.add("cellphone", usernameValue);

		ApiClient.post("/member/sendCellphoneCode.html", params, new SetPayPasswordSendCodeCallback(this));
	}

	private void validateCode(String code) {
		RequestParams params = new RequestParams();
		params.add("code", code);

		ApiClient.post("/member/validationCode.html", params, new SetPayPasswordNextCallback(this, code));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send_authcode) {
			LoadingDialogUtil.show(this, "验证码获取中", true);
			sendVerifyCode(phoneNumber);
		} else if (v.getId() == R.id.btn_next) {
			// Spaces at both ends are trimmed, so an all-blank entry counts as empty: only a toast
			// is shown and no request is made.
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showLongToast(getString(R.string.notice_empty_auth_code));
				return;
			}
			LoadingDialogUtil.show(this, "加载中", true);
			validateCode(code);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password);

		SharedPreferences sp = getSharedPreferences("JSESSION", MODE_PRIVATE);
		// Empty string when no phone is stored; it must be read before initView, which masks it.
		phoneNumber = sp.getString("phone", "");

		initView();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending countdown tick so it cannot run after the activity is destroyed.
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

}
