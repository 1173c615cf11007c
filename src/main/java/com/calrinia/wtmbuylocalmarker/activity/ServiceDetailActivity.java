/*
 * Shows one service's details, loaded by id, and lets the user act on it according to the integer
 * "sign" extra. onCreate reads the extras, initView wires the views for that sign, and
 * loadServiceDetail posts the id and hands the reply to ServiceDetailHandler. With sign 3 or 4,
 * the header's right button asks to cancel or republish the service. With any other sign it asks
 * to choose the provider. saveOrder and startPayActivity are not private, so classes outside this
 * one can call them; the pay screen's result returns through onActivityResult.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class ServiceDetailActivity extends BaseActivity implements View.OnClickListener {

	public static int DEFAULT_SIGN = 1;
	public String payWay;
	ViewPager viewPager;
	TextView titleView, priceView, nameView, addressView, phoneView, timeView, descView, countView;
	ImageView phoneIcon;
	TextView actionButton;
	String providerId;

	String longitude;
	String latitude;
	CirclePageIndicator pageIndicator;
	private ImageView publishButton;
	TextView contactView;
	View bottomBar;

	String detailId;
	String phoneNumber;
	HeaderView headerView;
	View headerContainer;
	/**
	 * Copied from the "sign" extra in onCreate, and 0 when the extra is absent; initView and
	 * onClick branch on it.
	 */
	private int sign;

	private void initView() {
		headerContainer = findViewById(R.id.llTop);

		headerView = (HeaderView) findViewById(R.id.headerView_service_detail);

		headerView.setTvMidText("服务详情");

		// This view gets this activity as its click listener below for every sign, but it is only
		// made visible for signs 3 and 4; for any other sign a click opens the choose-provider
		// dialog.
		actionButton = (TextView) headerView.findViewById(R.id.tv_right);

		// sign 3: published service, sign 4: cancelled service
		if (sign == 3 || sign == 4) {

			headerView.showRightView();
			if (sign == 3)
				actionButton.setText("取消发布");
			else
				actionButton.setText("重新发布");
			actionButton.setBackgroundResource(R.drawable.bg_gray_border);
		}

		publishButton = (ImageView) findViewById(R.id.iv_publish);

		actionButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
		titleView = (TextView) findViewById(R.id.tv_title);
		priceView = (TextView) findViewById(R.id.tv_price);
		nameView = (TextView) findViewById(R.id.tv_name);
		addressView = (TextView) findViewById(R.id.tv_address);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		timeView = (TextView) findViewById(R.id.tv_time);
		descView = (TextView) findViewById(R.id.tv_desc);
		phoneIcon = (ImageView) findViewById(R.id.iv_phone_icon);
		countView = (TextView) findViewById(R.id.tv_count);

		phoneIcon.setOnClickListener(this);
		bottomBar = findViewById(R.id.bottom_bar);
		contactView = (TextView) findViewById(R.id.tv_contact);

		// With sign 11 the publish icon is hidden and the provider row gets no click listener, so
		// ServerInfoActivity cannot be opened from this screen.
		if (sign == 11) {

			publishButton.setVisibility(View.GONE);
		} else {

			publishButton.setVisibility(View.VISIBLE);
			findViewById(R.id.rl_server_info).setOnClickListener(this);
		}

		findViewById(R.id.tv_score).setOnClickListener(this);
	}

	/**
	 * onClick calls this only with sign 3 or 4, so content always gets one of the two questions;
	 * the same status goes to ServiceActionConfirmListener so the confirmed action matches the
	 * prompt.
	 */
	private void showStatusDialog(int status) {
		String content = null;

		if (status == 3) {
			content = "确认要取消该服务吗？";
		} else if (status == 4) {

			content = "确认要重新发布该服务吗？";
		}

		DialogHelper.showDialog(this, content,
				new ServiceActionConfirmListener(this, status));
	}

	/**
	 * The reply goes to ServiceDetailHandler with this activity; callers show the loading dialog
	 * before calling, and nothing here dismisses it.
	 */
	private void loadServiceDetail(final String serviceId) {
		RequestParams params = new RequestParams();
		params.add("serviceId", serviceId);
		ApiClient.post("/native/provider/serviceDetails.html", params,
				new ServiceDetailHandler(this));
	}

	/**
	 * Asks the user to confirm choosing this provider. The positive button is handled by
	 * ServiceDetailConfirmListener, and the negative one by ServiceDetailDialogDismissListener.
	 */
	private void showChooseProviderDialog() {
		CustomDialog dialog = new CustomDialog(this);

		dialog.setNegativeListener(new ServiceDetailDialogDismissListener(this, dialog));

		dialog.setMessage("确定选择该服务商帮助么？");

		dialog.setPositiveListener(new ServiceDetailConfirmListener(this, dialog));

		dialog.show();
	}

	/**
	 * Request code 4 is the one onActivityResult checks: an OK result from Pay2Activity shows a
	 * toast and closes this screen.
	 */
	final void startPayActivity(final String payWaterId) {
		Intent intent = new Intent(ServiceDetailActivity.this,
				Pay2Activity.class);
		intent.putExtra("sign", 4);
		intent.putExtra("payWaterId", payWaterId);
		startActivityForResult(intent, 4);
	}

	/**
	 * Creates an order for the given provider service with order type "1", adding the member's
	 * saved address, region and coordinates from SessionStore. The loading dialog is shown before
	 * the post, and PayOrderHandler receives the reply.
	 */
	final void saveOrder(final String servicesId) {
		LoadingDialogUtil.show(this);

		RequestParams params = new RequestParams();
		params.add("providerServicesId", servicesId);
		params.add("saveOrderType", "1");
		params.add("memberAddress", SessionStore.getAddress());
		params.add("memberProvinces", SessionStore.getProvince());
		params.add("memberCity", SessionStore.getCity());
		params.add("memberCounty", SessionStore.getCounty());
		params.add("memberLatitude", SessionStore.getLatitude());
		params.add("memberLongitude", SessionStore.getLongitude());

		ApiClient.post("/native/order/saveOrder.html", params,
				new PayOrderHandler(this));
	}

	/**
	 * Opens the full-screen picture viewer on the image at position within images.
	 */
	public void showImageBrowser(ArrayList<String> images, int position) {
		NavigationUtils.openBigPicture(this, images, position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When both codes are 10, the detail for the same detailId is fetched again behind a
		// loading dialog.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(this);

			loadServiceDetail(detailId);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			ToastUtils.showLongToast("订单创建成功，请等候服务商的确认！");

			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_phone_icon:

				// phoneNumber starts null; whatever it holds when the icon is tapped goes to the
				// call confirmation.
				DialogHelper.showCallConfirm(this, phoneNumber);

				break;
			case R.id.rl_server_info:

				Intent serverInfoIntent = new Intent(this, ServerInfoActivity.class);
				// The provider screen gets providerId under the key "servicesID", not detailId.
				serverInfoIntent.putExtra("servicesID", providerId);
				startActivity(serverInfoIntent);
				break;
			case R.id.tv_score:

				Intent evaluateIntent = new Intent(this,
						MultiEvaluateDetailActivity.class);
				// The evaluation screen gets flag 1 under "to_multi_detail" and this service's
				// detailId under "id".
				evaluateIntent.putExtra("to_multi_detail", 1);
				evaluateIntent.putExtra("id", detailId);
				startActivity(evaluateIntent);

				break;
			case R.id.tv_right:

				if (sign == 3 || sign == 4)
					showStatusDialog(sign);
				else
					showChooseProviderDialog();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detail);

		// detailId and sign must be read before initView, which branches on sign, and before
		// loadServiceDetail, which sends detailId.
		detailId = getIntent().getStringExtra("ServiceDetailId");
		sign = getIntent().getIntExtra("sign", 0);

		// initView relies on the layout set above; without it, every findViewById lookup would
		// find nothing.
		initView();

		LoadingDialogUtil.show(this);

		loadServiceDetail(detailId);
	}
}
