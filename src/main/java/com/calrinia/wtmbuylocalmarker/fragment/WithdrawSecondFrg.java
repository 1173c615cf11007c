/*
 * Second withdrawal step: it shows the balance and an HTML rate message from the arguments and
 * checks the typed amount. It then posts the amount to the rate-fund endpoint, and
 * WithdrawFundHandler receives the reply with that amount. On attach the host activity is cast to
 * RateCallback; if the host is not one, callback stays null after the stack trace is printed.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.e.RateCallback;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 申请提现 -- 填写金额
 */
public class WithdrawSecondFrg extends Fragment implements View.OnClickListener {

    /**
     * Kept as the string from the arguments and parsed as a float only when Next is pressed.
     */
    private String balance;
    /**
     * HTML text, rendered with Html.fromHtml.
     */
    private String rateMessage;

    private Context context = null;

    EditText amountInput;
    private TextView rateText;

    RateCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (RateCallback)activity;
        }catch (Exception e) {
        	e.printStackTrace();
        }

    }

    /**
     * An empty entry or exactly "0" is rejected. Otherwise both values are compared as floats, so
     * "150.5" against a balance of "100" shows the insufficient-balance toast and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            String amount = amountInput.getText().toString().trim();
            if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                ToastUtils.showLongToast("请输入提现金额");
            } else {
                if (Float.valueOf(amount) > Float.valueOf(balance)) {
                    ToastUtils.showLongToast("余额不足");
                    return;
                }
                LoadingDialogUtil.show(context);
                RequestParams params = new RequestParams();
                params.add("price", amount);
                ApiClient.post("/account/sendRateFund.html", params, new WithdrawFundHandler(this, amount));
            }
        }
    }

	/**
	 * Expects arguments holding "balance" and "RateMessage"; a null bundle would throw here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_withdraw_second, null);
		Bundle bundle = getArguments();
		balance = bundle.getString("balance");
        rateMessage = bundle.getString("RateMessage");
		context = getActivity();
        view.findViewById(R.id.btnNext).setOnClickListener(this);
		amountInput = (EditText)view.findViewById(R.id.amount);
		TextView balanceText = (TextView)view.findViewById(R.id.balance);
        rateText = (TextView)view.findViewById(R.id.withDrawTxt);
        rateText.setText(Html.fromHtml(rateMessage));
		balanceText.setText(balance);
		// AmountTextWatcher is built with this fragment and watches each edit of the amount.
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		return view;
	}
	
}
