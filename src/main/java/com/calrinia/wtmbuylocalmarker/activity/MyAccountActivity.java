/*
 * Shows the member's account page. On creation it shows a loading dialog and loads member info,
 * and its rows lead to Alipay binding, withdrawal, a recharge amount dialog and six record lists.
 * Network replies and dialog buttons are handled by helper objects built with this activity. The
 * balance, account and login fields have package access, so those same-package helpers can reach
 * them. onActivityResult lowers the balance after a withdrawal or reloads the account after Alipay
 * binding.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.PriceInputDialog;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.CommonParams;
import com.calrinia.wtmbuylocalmarker.json.AppLogin;
import com.calrinia.wtmbuylocalmarker.util.AlipayHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.math.BigDecimal;

/**
 * 我的账户页面
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Its fund is set from balance after a withdrawal result, so it must be assigned before a
	 * result with request code 2 arrives.
	 */
	AppLogin loginUser;
	BigDecimal balance;
	String alipayAccount;

	TextView nameText;
	ImageView headerIcon;

	TextView goldText;
	TextView balanceText;
	ImageView rightArrow;

	private void initView() {
		((HeaderView) findViewById(R.id.headerView_myaccount)).setTvMidText(R.string.my_accounts);
		headerIcon = (ImageView) findViewById(R.id.iv_logo);
		rightArrow = (ImageView) findViewById(R.id.iv_alipay_logo);
		nameText = (TextView) findViewById(R.id.tv_account);
		balanceText = (TextView) findViewById(R.id.credit_my_account);
		goldText = (TextView) findViewById(R.id.tv_gold);
		// Every row and button here goes to onClick, which tells them apart by view id.
		findViewById(R.id.content_alipay_my_account).setOnClickListener(this);
		findViewById(R.id.title_alipay_balance_my_account).setOnClickListener(this);
		findViewById(R.id.btn_withdraw_my_account).setOnClickListener(this);
		findViewById(R.id.acc_withdraw_record_my_account).setOnClickListener(this);
		findViewById(R.id.acc_record_my_account).setOnClickListener(this);
		findViewById(R.id.cash_record_my_account).setOnClickListener(this);
		findViewById(R.id.credit_score_record_my_account).setOnClickListener(this);
		findViewById(R.id.credit_score_withdraw_record_my_account).setOnClickListener(this);
		findViewById(R.id.coupons_record_my_account).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_alipay_my_account: // 支付宝账户
			Intent intent = new Intent(this, BindAlipayActivity.class);
			// Only a null or whitespace-only account adds "sign" = 2. Request code 10 pairs with
			// the reload branch in onActivityResult.
			if (null == alipayAccount || TextUtils.isEmpty(alipayAccount.trim())) {
				intent.putExtra("sign", 2);
			}
			startActivityForResult(intent, 10);
			break;
		case R.id.btn_withdraw_my_account:
			LoadingDialogUtil.show(this);
			loadWithdrawInfo();
			break;
		case R.id.title_alipay_balance_my_account:
			showRechargeDialog();
			break;
		// Each record row opens RecordActivity with its own "sign" value, 1 to 6 in the order
		// listed here.
		case R.id.acc_withdraw_record_my_account:
			openRecordPage(1);
			break;
		case R.id.acc_record_my_account:
			openRecordPage(2);
			break;
		case R.id.cash_record_my_account:
			openRecordPage(3);
			break;
		case R.id.credit_score_record_my_account:
			openRecordPage(4);
			break;
		case R.id.credit_score_withdraw_record_my_account:
			openRecordPage(5);
			break;
		case R.id.coupons_record_my_account:
			openRecordPage(6);
			break;
		}
	}

	private void openRecordPage(int flag) {
		Intent intent = new Intent(this, RecordActivity.class);
		intent.putExtra("sign", flag);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		initView();

		LoadingDialogUtil.show(this);
		loadAccountInfo();
	}

	void recharge(String price) {
		RequestParams params = new RequestParams();
		// The amount string is posted unchanged, with no number check made here.
		params.add("chongzhi_price", price);
		ApiClient.post("/account/app_alipay_chongzhi.html", params, new RechargeResponseHandler(this));
	}

	/** 启动支付 */
	final void startPayment(String orderNo, String price) {
		// The same price string goes to both the callback and the pay call.
		RechargeCallback callback = new RechargeCallback(this, price);
		AlipayHelper.getInstance().pay(this, 1, price, orderNo, callback);
	}

	private void loadAccountInfo() {
		MemberRequests.loadMemberInfo(new AccountInfoResponseHandler(this));
	}

	/** 加载账户提现信息 */
	private void loadWithdrawInfo() {
		ApiClient.get("/account/getWithdraw.html", CommonParams.defaultParams, new WithdrawResponseHandler(this));
	}

	PriceInputDialog rechargeDialog;

	/** 显示输入充值金额的输入框 */
	private void showRechargeDialog() {
		// Each tap builds a new dialog and overwrites rechargeDialog, so the field refers to the
		// latest dialog.
		rechargeDialog = new PriceInputDialog(this);
		rechargeDialog.setPrice(String.valueOf(balance));

		DismissDialogClickListener dismissClick = new DismissDialogClickListener(this);
		rechargeDialog.setCancelListener(dismissClick);

		rechargeDialog.setConfirmListener(new RechargeClickListener(this));

		rechargeDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// Example: a balance of 100.00 and a withdrawCash of "30.5" give 69.50, shown as
				// "余额：￥69.50" and copied into loginUser. The extra must hold a decimal string and
				// balance must already be set, or the BigDecimal steps throw.
				String price = data.getStringExtra("withdrawCash");
				balance = balance.subtract(new BigDecimal(price));
				balanceText.setText("余额：￥" + balance);
				loginUser.setFund(balance);
			}
		} else if (requestCode == 10 && resultCode == 10) {
			// Only result code 10 for request 10 triggers a reload. Any other result from the
			// binding page leaves the shown data as it is.
			LoadingDialogUtil.show(this);
			loadAccountInfo();
		}
	}

}
