/*
 * Payment screen for one pay water record: it loads the record, shows price, balance and gold, and
 * lets the user combine a gold deduction, the balance and a third-party payment. Toggles keep
 * useWtb, useYuer, useThirdPay and wtbCount in step with the check icons and recompute the amount
 * due from totalGoldValue, while selectedPayment holds the amount left unassigned. submitPayment
 * refuses to post until selectedPayment is zero, and sends the choices as a Base64-encoded JSON
 * "msg" together with an optional pay password. On success it either returns RESULT_OK to its
 * caller (sign 4) or broadcasts a pay-success action and opens PaySuccessActivity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;
import com.calrinia.wtmbuylocalmarker.json.AppGoToWtmPayData;
import com.calrinia.wtmbuylocalmarker.json.CreateOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.json.WtmPayJSON;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.AlipayHelper;
import com.calrinia.wtmbuylocalmarker.util.Base64Codec;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.Logger;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.WeChatHelper;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay2Activity extends BaseActivity implements View.OnClickListener {

	private TextView goldCountText;
	private TextView goldRateText;
	private TextView yuerText;
	private ImageView yuerCheckIcon;

	private TextView priceText;
	TextView wtbCountText;
	ImageView wtbCheckIcon;
	private TextView payAmountText;
	private ImageView thirdPayCheckIcon;

	/**
	 * Gold count the user chose to deduct; reset to zero when gold is unchecked and subtracted
	 * from totalGoldValue in every amount-due calculation.
	 */
	BigDecimal wtbCount = new BigDecimal(0);
	/**
	 * The "sign" extra; 4 means the caller expects a result instead of the success screen.
	 */
	private int sourceSign;

	private String memberType;
	private String wtmPayWaterId;

	/**
	 * Null until the load response reaches bindPayData; the toggle handlers dereference it.
	 */
	AppGoToWtmPayData payData;
	private boolean useYuer;
	boolean useWtb;
	private boolean useThirdPay;

	/**
	 * Price converted into gold units: price × goldRate, e.g. 5.00 × 100 = 500, so the gold
	 * deduction can be subtracted before dividing back into money.
	 */
	BigDecimal totalGoldValue;
	/**
	 * Amount still not covered by a chosen payment way; submitPayment proceeds only when it is
	 * zero, and it stays null until refreshPaymentDisplay first runs.
	 */
	BigDecimal selectedPayment = null;
	BigDecimal zeroAmount = new BigDecimal(0);
	boolean yuerIsZero = true;

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.pay_header);
		headerView.setTvMidText("付款");

		findViewById(R.id.btn_bottom_button).setOnClickListener(this);

		payAmountText = (TextView) findViewById(R.id.tv_sum_price);

		wtbCheckIcon = (ImageView) findViewById(R.id.iv_wtb_checked);
		yuerCheckIcon = (ImageView) findViewById(R.id.iv_yuer_checked);
		thirdPayCheckIcon = (ImageView) findViewById(R.id.iv_third_payway_checked);

		wtbCheckIcon.setOnClickListener(this);
		yuerCheckIcon.setOnClickListener(this);
		thirdPayCheckIcon.setOnClickListener(this);

		goldCountText = (TextView) findViewById(R.id.tv_gold_count);
		yuerText = (TextView) findViewById(R.id.tv_yuer);
		priceText = (TextView) findViewById(R.id.tv_price);
		wtbCountText = (TextView) findViewById(R.id.tv_deduction);
		goldRateText = (TextView) findViewById(R.id.tv_gold_rate);
	}

	/**
	 * Hands the order's pay price and pay water id to AlipayHelper, with PayResultListener
	 * receiving the outcome.
	 */
	void payWithOrder(CreateOrderJSONObject order) {
		AlipayHelper.getInstance().pay(this, 0,
				String.valueOf(order.getPayPrice()), order.getWtmPayWaterId(),
				new PayResultListener(this));
	}

	void bindPayData(WtmPayJSON json) {
		payData = json.getAppGoToWtmPay();
		BigDecimal orderPrice = payData.getAppWtmPayWater().getPrice();

		goldCountText.setText("：" + payData.getGoldCount() + "个");
		goldRateText.setText(String.format("(%1$s个抵一元)",
				String.valueOf(payData.getGoldRate())));
		priceText.setText("￥" + orderPrice);
		yuerText.setText("余额：" + payData.getYuerPrice());
		yuerIsZero = payData.isYuerEqualZero();
		// Computed from the order price, with no gold deducted yet.
		totalGoldValue = payData.getAppWtmPayWater().getPrice()
				.multiply(payData.getGoldRate());
		// Picks the initial payment split for the full price and sets selectedPayment to zero.
		refreshPaymentDisplay(orderPrice);
	}

	void submitPayment(String password) {

		// A non-zero remainder means no payment way covers the amount, so nothing is posted.
		if (selectedPayment.compareTo(zeroAmount) != 0) {
			// 需要付款的金额不为0，没有选择支付方式
			ToastUtils.showLongToast("请选择支付方式");
		} else {
			LoadingDialogUtil.show(this, "付款中，请稍候", true);
			RequestParams requestParams = new RequestParams();
			requestParams.add("wtmPayWaterId", wtmPayWaterId);
			requestParams.add("payPassword", password);

			JSONObject jsonObject = new JSONObject();
			try {
				// Each flag is sent as "y" or "n"; useWtbCount is the deducted gold count as text.
				jsonObject.put("isUseWtb", useWtb ? "y" : "n");
				jsonObject.put("useWtbCount", String.valueOf(wtbCount));
				jsonObject.put("isUseYuer", useYuer ? "y" : "n");
				jsonObject.put("isUseThirdPay", useThirdPay ? "y" : "n");
				jsonObject.put("thirdPay", useThirdPay ? "zfb" : "wxb");
				Logger.logInfo("msg--------" + jsonObject.toString());
				// The JSON is turned into bytes with the platform default charset before Base64
				// encoding.
				requestParams.add("msg", Base64Codec.encode(jsonObject
						.toString().getBytes()));
			} catch (JSONException e) {
				// If building the JSON fails, the request is still posted without the "msg" field.
				e.printStackTrace();
			}
			ApiClient.post("/wtmpay/wtmpay.html", requestParams,
					new CreateOrderHandler(this));
		}
	}

	// 统一显示付款金额显示
	final void showPayAmount(String balance, String third, String gold) {
		payAmountText.setText("￥" + third);
	}

	private void refreshPaymentDisplay(BigDecimal needPay) {
		// Zero balance means third-party only; balance at least the amount due means balance only;
		// a smaller balance uses both, e.g. due 10.00 with balance 3.00 leaves 7.00 for
		// third-party.
		if (yuerIsZero) {
			setPaymentChecks(false, true);
			showPayAmount("0.00", String.valueOf(needPay), "0.00");
		} else {
			if (payData.getYuerPrice().compareTo(needPay) == 1
					|| payData.getYuerPrice().compareTo(needPay) == 0) {
				setPaymentChecks(true, false);
				showPayAmount(String.valueOf(needPay),
						String.valueOf(needPay), "0.00");
			} else if (payData.getYuerPrice().compareTo(needPay) == -1) {
				setPaymentChecks(true, true);
				showPayAmount(String.valueOf(payData.getYuerPrice()),
						String.valueOf(needPay.subtract(payData.getYuerPrice())),
						"0.00");
			}
		}
		// Every branch assigns all of the amount due, so nothing is left unassigned.
		selectedPayment = zeroAmount;
	}

	private void setYuerChecked(boolean check) {
		useYuer = check;
		if (check) {
			yuerCheckIcon.setImageResource(R.drawable.order_check_yes);
		} else {
			yuerCheckIcon.setImageResource(R.drawable.order_check_no);
		}
	}

	/**
	 * Sets both flags and icons together; the gold check is handled separately in onClick.
	 */
	final void setPaymentChecks(boolean checkYuer, boolean checkThird) {
		setYuerChecked(checkYuer);
		setThirdPayChecked(checkThird);
	}

	/**
	 * 读取付款信息
	 */
	private void loadPayInfo() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("wtmPayWaterId", wtmPayWaterId);
		ApiClient.post("/wtmpay/goToWtmPay.html", requestParams,
				new WtmPayHandler(this));
	}

	private void setThirdPayChecked(boolean check) {
		useThirdPay = check;
		if (check) {
			thirdPayCheckIcon.setImageResource(R.drawable.order_check_yes);
		} else {
			thirdPayCheckIcon.setImageResource(R.drawable.order_check_no);
		}
	}

	/**
	 * The input starts at the full gold count; the confirm, cancel and input-watcher listeners
	 * each get this dialog so they can read and clear it.
	 */
	private void showGoldDialog() {

		AmountInputDialog amountInputDialog = new AmountInputDialog(this);
		amountInputDialog.setAmountText(payData.getGoldCount());
		amountInputDialog
				.setConfirmListener(new GoldAmountConfirmListener(this,
						amountInputDialog));
		amountInputDialog
				.setCancelListener(new GoldClearClickListener(this,
						amountInputDialog));
		amountInputDialog.addInputWatcher(new GoldInputWatcher(this,
				amountInputDialog));
		amountInputDialog.show();
	}

	final void onPaySuccess() {
		ToastUtils.showLongToast("支付成功");
		// Sign 4 returns RESULT_OK to the caller; any other value broadcasts the pay-success
		// action and opens the success screen, and both paths finish this activity.
		if (sourceSign == 4) {
			// 付款成功后返回resultCode
			setResult(RESULT_OK);

		} else {
			sendBroadcast(new Intent("com.calrinia.action.pay_success"));
			startPaySuccessActivity();
		}
		finish();

	}

	private void startPaySuccessActivity() {
		Intent intent = new Intent(this, PaySuccessActivity.class);
		intent.putExtra("mMemberType", memberType);
		// Sign 11 is the value PaySuccessActivity checks before opening the order list.
		intent.putExtra("sign", 11);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_wtb_checked:
			// Checking gold opens the amount dialog; unchecking zeroes the deduction and
			// recomputes the split for the full price.
			useWtb = !useWtb;
			if (useWtb) {
				wtbCheckIcon.setImageResource(R.drawable.order_check_yes);
				showGoldDialog();
			} else {
				wtbCheckIcon.setImageResource(R.drawable.order_check_no);
				wtbCount = zeroAmount;
				wtbCheckIcon.setImageResource(R.drawable.order_check_no);
				wtbCountText.setText("");
				refreshPaymentDisplay(payData.getAppWtmPayWater().getPrice());
			}
			break;
		case R.id.iv_yuer_checked:
			// Balance can be toggled only when it is non-zero and something is still due after the
			// gold deduction.
			if (!yuerIsZero) {
				// needPay = (totalGoldValue − wtbCount) / goldRate. For example, (500 − 200) / 100
				// = 3, rounded up to the fen.
				BigDecimal needPay = totalGoldValue.subtract(wtbCount).divide(
						payData.getGoldRate(), 2, RoundingMode.UP);
				if (needPay.compareTo(zeroAmount) != 0) {
					useYuer = !useYuer;
					if (useYuer) {
						// When the amount due exceeds the balance, third-party covers the rest,
						// e.g. due 8.00 with balance 5.00 shows 3.00; otherwise the balance covers
						// it all.
						if (needPay.compareTo(payData.getYuerPrice()) == 1) {
							setPaymentChecks(useYuer, true);
							showPayAmount(
									String.valueOf(payData.getYuerPrice()),
									String.valueOf(needPay.subtract(payData
											.getYuerPrice())), "0.00");
						} else {
							setPaymentChecks(useYuer, false);
							showPayAmount(String.valueOf(needPay),
									String.valueOf(needPay), "0.00");
						}
					} else {
						setPaymentChecks(false, true);
						showPayAmount("0.00", String.valueOf(needPay), "0.00");
					}
					selectedPayment = zeroAmount;
				}
			}
			break;
		case R.id.iv_third_payway_checked:
			BigDecimal needPay = totalGoldValue.subtract(wtbCount).divide(
					payData.getGoldRate(), 2, RoundingMode.UP);
			// Starts as the full amount due, so if third-party is unchecked the remainder stays
			// non-zero and submitPayment asks for a payment way.
			selectedPayment = needPay;
			// When nothing is due the flag is left alone and selectedPayment is already zero, so
			// payment can proceed.
			if (needPay.compareTo(zeroAmount) != 0) {
				useThirdPay = !useThirdPay;
				if (useThirdPay) {
					selectedPayment = zeroAmount;
					// Choosing third-party clears the balance choice and puts the whole amount on
					// third-party.
					setPaymentChecks(false, true);
					showPayAmount("0.00", String.valueOf(needPay),
							"0.00");
				} else {
					// Unchecking third-party keeps the balance flag as it was and only clears the
					// third-party icon.
					setPaymentChecks(useYuer, useThirdPay);
				}
			}
			break;
		case R.id.btn_bottom_button:
			// Balance or gold without third-party needs the pay password dialog; otherwise
			// submitPayment gets an empty password.
			if ((useYuer || useWtb) && !useThirdPay) {
				// 余额支付，则需要密码
				AmountInputDialog amountInputDialog = new AmountInputDialog(
						this);
				amountInputDialog.setTitleText("提示");
				amountInputDialog
						.setFirstPanelVisibility(View.GONE);
				amountInputDialog
						.setSecondPanelVisibility(View.VISIBLE);
				amountInputDialog.setHint("请输入支付密码");
				amountInputDialog.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				amountInputDialog
						.setCancelListener(new DialogDismissListener(
								this, amountInputDialog));
				amountInputDialog
						.setConfirmListener(new PayPasswordConfirmListener(
								this, amountInputDialog));
				amountInputDialog
						.setSubmitListener(new SetPayPasswordClickListener(
								this));
				amountInputDialog.show();
			} else {
				submitPayment("");
			}
			break;
		}
	}

	// =========================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_info);

		Intent intent = getIntent();
		// Extras from the starting activity; sign defaults to 0, which means the success screen
		// path.
		sourceSign = intent.getIntExtra("sign", 0);
		memberType = intent.getStringExtra("isMember");
		wtmPayWaterId = intent.getStringExtra("payWaterId");

		initView();
		LoadingDialogUtil.show(Pay2Activity.this);
		loadPayInfo();
	}

	@Override
	protected void onResume() {
		// The static WeChatHelper flag is cleared here so the loading dialog is dismissed only
		// once per successful payment.
		if (WeChatHelper.paySucceeded) {
			LoadingDialogUtil.dismiss();
			WeChatHelper.paySucceeded = false;
		}

		super.onResume();
	}

}
