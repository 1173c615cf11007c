/*
 * Shows one order or demand fetched by id and lets the viewer act on it: call the contact,
 * navigate to the target, open the caller's profile, cancel, confirm service or offer help.
 * onCreate reads the orderId and orderTo extras, builds the views (orderTo picks the visible
 * sections and the title), posts the detail request and starts an AMap location request that
 * writes the first fix into SessionStore. Cancel, confirm and save requests send orderNumber and
 * test demandStatus rather than orderId. The help paths go through a ConfirmDialog whose address
 * can be replaced from the address picker, and while no address is picked the requests fall back
 * to the SessionStore location.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.ConfirmDialog;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.helper.NavigationHelper;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener, AMapLocationListener {

	// 标题导航
	HeaderView headerView;
	TextView payMethodText;

	// 头部状态内容
	TextView statusText;
	private TextView orderTimeText;
	private LinearLayout priceLayout;
	private RelativeLayout callerLayout;
	TextView callerNameText;
	/**
	 * Passed unchanged to CallersDetailActivity as the "callers_memberId" extra when the caller
	 * row is tapped.
	 */
	String callerMemberId;
	View headerDivider;
	private LinearLayout bottomBar;
	private View serviceInfoView;
	private View callerDivider;
	private ImageView callIcon;

	// 图片查看
	ViewPager imagePager;
	CirclePageIndicator pageIndicator;

	// 信息更新
	View dividerView;
	TextView addressText;
	TextView distanceText;
	TextView contactText;
	TextView timeText, priceText, payStateText;
	TextView demandText;
	TextView amountText;
	TextView remarkText;
	private TextView emptyHintText;
	ImageView callPhoneButton;
	private TextView helpButton;

	RelativeLayout footerLayout;
	TextView addressDetailText;
	/**
	 * Read from the "orderId" intent extra and sent only by loadOrderDetail; the status and save
	 * requests use orderNumber instead.
	 */
	private String orderId;
	String phoneNumber;
	private ConfirmDialog confirmDialog;
	/**
	 * Built lazily on the first navigate tap, so the route start is the SessionStore position at
	 * that moment and later taps only reopen its start dialog.
	 */
	private NavigationHelper navigationHelper;
	TextView phoneText;
	/** 目的地纬度 */
	double targetLatitude;
	/** 目的地经度 */
	double targetLongitude;
	/**
	 * Read from the "orderTo" extra before initView, which compares it against fixed codes to
	 * choose the layout; a null value falls into the final else branch.
	 */
	String orderTo;

	/**
	 * The three provider fields stay null until the address picker returns; every request that
	 * sends them substitutes the SessionStore value for each null one.
	 */
	private String providerLongitude;
	private String providerLatitude;
	private String providerAddress;
	Button navigateButton;

	// 所选地址的省、市、区
	private String providerProvince;
	private String providerCity;
	private String providerCounty;
	/**
	 * Null whenever no location request is active; stopLocation resets it so a later startLocation
	 * builds a new proxy.
	 */
	private LocationManagerProxy locationManager;
	public static int statusFlag = 0;
	/**
	 * Sent as "id" by submitOrderAction and saveOrder, separate from the orderId used to load the
	 * detail.
	 */
	String orderNumber;
	/**
	 * Compared with DemandStatus values to choose between confirming directly, asking for
	 * confirmation, or saving an order.
	 */
	String demandStatus;

	private void initView() {

		// Must run after setContentView and after orderTo is read, since the layout branch below
		// depends on it.
		headerDivider = findViewById(R.id.detail_address_top_line);
		headerView = (HeaderView) findViewById(R.id.navigation_header);
		helpButton = (TextView) headerView
				.findViewById(R.id.tv_right);
		helpButton.setText("帮他");
		helpButton.setBackgroundResource(R.drawable.ablum_yh);
		helpButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.tv_order_desc);
		orderTimeText = (TextView) findViewById(R.id.tv_order_info);

		// 头部状态内容
		priceLayout = (LinearLayout) findViewById(R.id.ll_caller_info);
		callerLayout = (RelativeLayout) findViewById(R.id.rl_caller_layout);
		callerNameText = (TextView) findViewById(R.id.tv_caller_name);

		bottomBar = (LinearLayout) findViewById(R.id.ll_buttons);
		serviceInfoView = (View) findViewById(R.id.ll_price);
		callerDivider = findViewById(R.id.detail_top_divider);
		callIcon = (ImageView) findViewById(R.id.detail_caller_icon);

		// Codes "15", "14" and "16" show the price, service info and bottom buttons and hide the
		// caller row, differing only in title; "12" and any other value do the reverse.
		if ("15".equals(orderTo)) {
			applyLayoutMode(View.VISIBLE, View.GONE, View.VISIBLE, "服务订单详情");
		} else if ("14".equals(orderTo)) {
			applyLayoutMode(View.VISIBLE, View.GONE, View.VISIBLE, "需求订单详情");
		} else if ("16".equals(orderTo)) {
			applyLayoutMode(View.VISIBLE, View.GONE, View.VISIBLE, "订单详情");
		} else if ("12".equals(orderTo)) {
			applyLayoutMode(View.GONE, View.VISIBLE, View.GONE, "需求详情");
			// For "12" the caller row is shown but gets no click listener and no call icon.
			callIcon.setVisibility(View.GONE);
		} else {
			applyLayoutMode(View.GONE, View.VISIBLE, View.GONE, "需求详情");
			// Only this branch makes the caller row clickable, opening the caller's detail page.
			callerLayout.setOnClickListener(this);
			callIcon.setVisibility(View.VISIBLE);
		}

		// 图片查看
		imagePager = (ViewPager) findViewById(R.id.imgvp_need_imgview);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);

		dividerView = findViewById(R.id.detail_address_view);
		addressText = (TextView) findViewById(R.id.tv_demand_address);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		contactText = (TextView) findViewById(R.id.tv_demand_name);
		timeText = (TextView) findViewById(R.id.tv_need_time);
		demandText = (TextView) findViewById(R.id.tv_demand_description);
		emptyHintText = (TextView) findViewById(R.id.tv_empty_hint);

		amountText = (TextView) findViewById(R.id.tv_demand_amount);
		payMethodText = (TextView) findViewById(R.id.tv_pay_method);

		callPhoneButton = (ImageView) findViewById(R.id.iv_call_phone);
		remarkText = (TextView) findViewById(R.id.tv_other_ways);

		// 下按钮
		findViewById(R.id.btn_last).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		footerLayout = (RelativeLayout) findViewById(R.id.detail_btn_layout);

		callPhoneButton.setOnClickListener(this);

		phoneText = (TextView) findViewById(R.id.tv_phone);
		priceText = (TextView) findViewById(R.id.tv_extra_info1);
		payStateText = (TextView) findViewById(R.id.tv_extra_info2);
		addressDetailText = (TextView) findViewById(R.id.tv_demand_address_detail);

		navigateButton = (Button) findViewById(R.id.btn_navigate);
		navigateButton.setOnClickListener(this);

	}

	/**
	 * 设置各区域的可见性及标题
	 */
	private void applyLayoutMode(int priceVisibility, int callerVisibility,
			int buttonsVisibility, String title) {
		// The first argument drives both price views, the second the caller row and its divider,
		// the third the bottom button bar.
		priceLayout.setVisibility(priceVisibility);
		serviceInfoView.setVisibility(priceVisibility);

		callerLayout.setVisibility(callerVisibility);
		callerDivider.setVisibility(callerVisibility);

		bottomBar.setVisibility(buttonsVisibility);
		headerView.setTvMidText(title);
	}

	private void showConfirmDialog(String title) {
		// Creates a fresh dialog on each call and replaces the field; since this activity is every
		// listener, its onClick receives negativeView, positiveView and actionButton taps from the
		// dialog.
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setHeaderText(title);
		// Starts with the SessionStore address; onActivityResult overwrites the text once the
		// picker returns.
		confirmDialog.setContentText(SessionStore.getAddress());
		confirmDialog.setActionListener(this);
		confirmDialog.setNegativeListener(this);
		confirmDialog.setPositiveListener(this);
		confirmDialog.show();
	}

	/**
	 * 读取订单信息
	 */
	private void loadOrderDetail() {
		// Callers show the loading dialog before calling this; the response is handled by
		// OrderDetailLoadHandler.
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", orderId);
		ApiClient.post("/native/order/orderDetails.html", requestParams,
				new OrderDetailLoadHandler(this));
	}

	/**
	 * 订单状态操作（取消需求、确认服务）
	 */
	private void submitOrderAction(String action) {
		// The cancel action sends only the id; status and location fields are added only for the
		// confirm action.
		LoadingDialogUtil.show(this);
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", orderNumber);

		if ("/native/order/confirmService.html".equals(action)) {
			// Waiting-for-server-confirm sends the confirm-order status; member-specific-needs
			// resends the current status plus the provider location; any other status sends the id
			// alone.
			if (DemandStatus.WAIT_SERVER_CONFIRM_STATUS.getStatus().equals(
					demandStatus)) {
				// 确认服务
				requestParams.add("status",
						DemandStatus.SERVER_CONFIRM_ORDER.getStatus());
			} else if (DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus().equals(
					demandStatus)) {
				requestParams.add("status", demandStatus);
				requestParams.add("providerAddress", providerAddress == null ? SessionStore.getAddress() : providerAddress);
				requestParams.add("providerLongitude", providerLongitude == null ? SessionStore.getLongitude() : providerLongitude);
				requestParams.add("providerLatitude", providerLatitude == null ? SessionStore.getLatitude() : providerLatitude);
			}
		}
		ApiClient.post(action, requestParams, new DemandActionHandler(this,
				action));
	}

	/**
	 * 存储订单
	 */
	private void saveOrder() {
		LoadingDialogUtil.show(this);
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", orderNumber);
		// Province, city and county use the same null fallback as the address fields.
		requestParams.add("saveOrderType", "2");
		requestParams.add("providerId", SessionStore.getProviderId());
		requestParams.add("providerAddress", providerAddress == null ? SessionStore.getAddress() : providerAddress);
		requestParams.add("providerLongitude", providerLongitude == null ? SessionStore.getLongitude() : providerLongitude);
		requestParams.add("providerLatitude", providerLatitude == null ? SessionStore.getLatitude() : providerLatitude);
		requestParams.add("providerProvinces", providerProvince == null ? SessionStore.getProvince() : providerProvince);
		requestParams.add("providerCity", providerCity == null ? SessionStore.getCity() : providerCity);
		requestParams.add("providerCounty", providerCounty == null ? SessionStore.getCounty() : providerCounty);
		ApiClient.post("/native/order/saveOrder.html", requestParams,
				new OrderCreateHandler(this));
	}

	/**
	 * 打开大图预览
	 */
	public void previewImages(ArrayList<String> urls, int position) {
		NavigationUtils.openBigPicture(this, urls, position);
	}

	/**
	 * Request 2 is the address picker started from actionButton. The result is applied only while a
	 * confirm dialog exists, and the extra "country" fills the county.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result code 10 both mean the order changed elsewhere, so the detail is
		// reloaded.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(this);
			loadOrderDetail();

		} else if (requestCode == 2 && resultCode == RESULT_OK && data != null
				&& confirmDialog != null) {

			providerLongitude = data.getStringExtra("longitude");
			providerLatitude = data.getStringExtra("latitude");
			providerAddress = data.getStringExtra("address");
			confirmDialog.setContentText(providerAddress);

			providerProvince = data.getStringExtra("province");
			providerCity = data.getStringExtra("city");
			providerCounty = data.getStringExtra("country");
		}
	}

	// =========================================================================
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_caller_layout:
			// 跳转到发布需求人信息页
			Intent intent = new Intent(OrderDetailActivity.this,
					CallersDetailActivity.class);
			intent.putExtra("callers_memberId", callerMemberId);
			startActivity(intent);
			break;
		case R.id.iv_call_phone:
			DialogHelper.showCallConfirm(OrderDetailActivity.this, phoneNumber);
			break;
		case R.id.btn_navigate:
			// startNavigation runs only when the helper is first created, so later taps reuse the
			// first route.
			if (navigationHelper == null) {
				navigationHelper = new NavigationHelper(this);
				navigationHelper.startNavigation(Double.valueOf(
						SessionStore.getLatitude()).doubleValue(),
						Double.valueOf(SessionStore.getLongitude())
								.doubleValue(), targetLatitude, targetLongitude);
			}
			navigationHelper.showStartDialog();
			break;
		case R.id.btn_last:
			submitOrderAction("/native/order/cancelDemand.html");
			break;
		case R.id.btn_next:
			// A member-specific demand asks for confirmation first; other statuses confirm at
			// once.
			if (DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus().equals(
					demandStatus)) {
				showConfirmDialog("确定提供帮助吗？");
			} else {
				submitOrderAction("/native/order/confirmService.html");
			}
			break;
		case R.id.tv_right:
			// 帮人
			showConfirmDialog("确定帮助他么？");
			break;
		case R.id.negativeView:
			confirmDialog.dismiss();
			break;
		case R.id.positiveView:
			confirmDialog.dismiss();
			// The help dialog path ends in the confirm request for member-specific demands and in
			// saveOrder for every other status.
			if (DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus().equals(
					demandStatus)) {
				submitOrderAction("/native/order/confirmService.html");
			} else {
				saveOrder();
			}
			break;
		case R.id.actionButton:
			// Request code 2 is matched in onActivityResult to fill the provider address fields.
			startActivityForResult(new Intent(this,
					ChooseAddressActivity.class), 2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);
		// Both extras must be read before initView and loadOrderDetail use them.
		orderId = getIntent().getStringExtra("orderId");
		orderTo = getIntent().getStringExtra("orderTo");

		initView();

		LoadingDialogUtil.show(this);
		loadOrderDetail();

		// 自动定位
		startLocation();
	}

	@Override
	protected void onDestroy() {
		// Location updates and navigation are both stopped here so neither keeps calling back into
		// this activity.
		super.onDestroy();
		// 关闭定位
		stopLocation();
		if (navigationHelper != null) {
			navigationHelper.stopNavigation();
		}
	}

	// =========================================================================
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The "desc" extra is preferred as the address text, with the POI name used when it is
		// missing or empty; updates stop after the first non-null fix.
		if (location != null) {
			String locationDesc = "";
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				locationDesc = locBundle.getString("desc");
			}
			SessionStore.saveLocation(
					TextUtils.isEmpty(locationDesc) ? location.getPoiName()
							: locationDesc, location.getLongitude(),
					location.getLatitude(), location.getProvince(),
					location.getCity(), location.getDistrict());
			stopLocation();
		}
	}

	private void startLocation() {
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		// Asks the "lbs" provider for updates with a minimum interval of 2 * 1000 ms and a minimum
		// distance of 10, delivered to onLocationChanged(AMapLocation).
		locationManager.requestLocationData("lbs", 2 * 1000, 10, this);
	}

	private void stopLocation() {
		// Removing the listener and destroying the proxy before nulling it means a call after the
		// first fix, as from onDestroy, only resets the already null field.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}
}
