/*
 * Last withdrawal step: it shows the amount, balance and fee from the arguments, with the account
 * phone masked. It sends a verification code on request and starts a 60-second resend countdown.
 * Submit posts the amount, the code and the device IP to the withdraw endpoint, and
 * WithdrawHandler receives the reply.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.AppRateFund;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 申请提现 -- 验证码验证
 */
public class WithdrawThirdFrg extends Fragment implements View.OnClickListener {

    private EditText codeInput;
    Button sendCodeButton;

    Activity activity;

    /**
     * Read from the "withdrawCash" argument and sent unchanged as the price field.
     */
    String withdrawAmount;
    /**
     * Reset to 60 on every send tap; countdownTask is built with this fragment.
     */
    int countdown = 60;
    Handler handler = new Handler();

    Runnable countdownTask = new WithdrawCountdownRunnable(this);

    /**
     * Submit with an empty code only shows a toast. Send disables its button first, so no second
     * tap can post the task again while it stays disabled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLongToast("请输入验证码");
            } else {
                LoadingDialogUtil.show(activity);
                RequestParams params = new RequestParams();
                params.add("price",withdrawAmount);
                params.add("phoneCode", code);
                params.add("ip", NetworkUtil.getIp());
                ApiClient.post("/account/withdraw.html", params, new WithdrawHandler(this));
            }
        }else if (v.getId() == R.id.sendBtn) {
            sendCodeButton.setEnabled(false);
            countdown = 60;
            // post runs the first tick right away on the main thread's queue, before the code
            // request is sent.
            handler.post(countdownTask);
            MemberRequests.sendVerifyCode(activity, "/account/sendWithdrawCode.html");
        }
    }

	/**
	 * Expects the "AppRateFund", "withdrawCash" and "balance" arguments; each money label is
	 * prefixed with the fullwidth yuan sign.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_withdraw_third, null);
		activity = getActivity();
		Bundle bundle = getArguments();
		AppRateFund appRateFund = (AppRateFund)bundle.getSerializable("AppRateFund");
		withdrawAmount = bundle.getString("withdrawCash");
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        TextView balance = (TextView)view.findViewById(R.id.withdrawBalance);
        TextView withDraw = (TextView)view.findViewById(R.id.withDraw);
        TextView rateFund = (TextView)view.findViewById(R.id.rateFund);
        TextView accountPhone = (TextView)view.findViewById(R.id.accountPhone);
        withDraw.setText("\uffe5" + withdrawAmount);
        codeInput = (EditText)view.findViewById(R.id.codeInput);
        sendCodeButton = (Button)view.findViewById(R.id.sendBtn);
        sendCodeButton.setOnClickListener(this);
        // Shows the stored phone through MaskUtils.maskPhone instead of in full.
        accountPhone.setText(MaskUtils.maskPhone(SessionStore.getPhone()));
        balance.setText("\uffe5" + bundle.getString("balance"));
        rateFund.setText("\uffe5" + appRateFund.getRateFund());
		return view;
	}

    /**
     * Removes any pending tick so the countdown stops once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
