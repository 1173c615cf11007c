/*
 * Publishes either a demand or a service from one form, depending on the "isStrFlag" extra. The
 * value of MemberType.MEMBER or "2" selects the demand path and any other value selects the
 * service path. That flag decides the header title, which sections are visible, the validation
 * messages, the request URL and its parameters, and where the screen goes after success. Images
 * come back from picker, album and camera activities through onActivityResult with request codes
 * 2, 4 and 21. The address comes back through code 5. sendDemand validates the form, then
 * submitDemand enqueues a multipart upload. handleOrderCreated then either opens payment or moves
 * on.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.SelectedImageAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.enums.DemandType;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCalriNiaMap;
import com.calrinia.wtmbuylocalmarker.json.CreateOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.model.UploadRequest;
import com.calrinia.wtmbuylocalmarker.helper.DateTimePicker;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkManager;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.PhotoPathUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.ClearEditText;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishDemandActivity extends BaseActivity implements
		View.OnClickListener {
	private View anchorView;
	private ViewPager imagePager;
	private CirclePageIndicator pageIndicator;
	private TextView addPhotoHint;
	private TextView addressText;
	ClearEditText titleEdit, contentEdit;
	private EditText priceEdit, limitMinEdit, limitMaxEdit;
	private RadioGroup payWayGroup;
	private LinearLayout serviceLayout, limitLayout;
	TextView validityBeginText, validityEndText, titleCountView,
			contentCountView;
	/**
	 * Static flag that is set just before the picker is reopened after an album or camera result,
	 * and cleared when the code-2 result is consumed. A code-2 result that arrives while it is
	 * false is ignored. Because it is static, its value outlives a single instance.
	 */
	public static boolean imagesChanged = false;
	/**
	 * Chosen images. Each one's imagePath becomes an upload attachment in submitDemand.
	 */
	private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	private int spareIntH = 0, spareIntI = 0;
	/**
	 * cameraImagePath is the path used for the new item when a camera result (code 21) arrives.
	 */
	String memberType, cameraImagePath = "";
	private String providerId;

	/** 纬度 **/
	private String latitude = "0";
	/** 经度 **/
	private String longitude = "0";
	/** 省 **/
	private String province = "";
	/** 市 **/
	private String city = "";
	/** 区县 **/
	private String county = "";

	/**
	 * Shown as the starting values of the title and content counters in initView.
	 */
	int titleMaxLength = 20, contentMaxLength = 300;

	/**
	 * Switches between the "add photo" hint and the pager with its indicator, so that one of them
	 * is shown and the other hidden.
	 */
	private void setImageAreaVisibility(int hintVisibility, int pageVisibility) {
		addPhotoHint.setVisibility(hintVisibility);
		pageIndicator.setVisibility(pageVisibility);
		imagePager.setVisibility(pageVisibility);
	}

	// 处理从照片选择界面传来的图片路径
	private void handlePickedImages(Intent intent) {
		// A returned list of one element or fewer clears the selection and shows the hint. A
		// longer list has its last element dropped before being stored. For example, three
		// returned items leave two selected images and a new pager adapter.
		ArrayList<ImageItem> tempImages = (ArrayList<ImageItem>) intent
				.getSerializableExtra("headPathList");
		if (tempImages.size() <= 1) {
			selectedImages.clear();
			setImageAreaVisibility(View.VISIBLE, View.GONE);
		} else {
			tempImages.remove(tempImages.size() - 1);
			selectedImages.clear();
			selectedImages.addAll(tempImages);
			setImageAreaVisibility(View.GONE, View.VISIBLE);
			SelectedImageAdapter adapter = new SelectedImageAdapter(
					PublishDemandActivity.this, 0);
			adapter.setImages(selectedImages);
			imagePager.setAdapter(adapter);
			pageIndicator.setViewPager(imagePager);
		}
	}

	/** 打开支付界面 **/
	private void startPayActivity(CreateOrderJSONObject orderObj) {
		// The payment screen receives the member flag and the order's pay-water id.
		Intent intent = new Intent(PublishDemandActivity.this,
				Pay2Activity.class);
		intent.putExtra("isMember", memberType);
		intent.putExtra(
				"payWaterId",
				orderObj
						.getWtmPayWaterId());
		startActivity(intent);
	}

	void setLimitMinText(String limitMinText) {
		limitMinEdit.setText(limitMinText);
		// Moves the cursor to the end of the new text. For example, setting "12" puts the cursor
		// at position 2.
		limitMinEdit.setSelection(limitMinText.length());
	}

	void setLimitMaxText(String limitMaxText) {
		limitMaxEdit.setText(limitMaxText);
		limitMaxEdit.setSelection(limitMaxText.length());
	}

	private void loadSavedLocation() {
		// Location defaults come from the saved session. A code-5 address result later overwrites
		// all five fields.
		longitude = SessionStore.getLongitude();
		latitude = SessionStore.getLatitude();
		province = SessionStore.getProvince();
		city = SessionStore.getCity();
		county = SessionStore.getCounty();
	}

	/** 跳转到下一页界面 **/
	private void navigateAfterPublish() {

		// Demand types open OrderActivity with the flag under "to_order". Services open
		// MyServiceActivity. Both paths finish this screen.
		if (MemberType.MEMBER.getMemberType().equals(memberType)
				|| "2".equals(memberType)) {
			Intent intent = new Intent(this, OrderActivity.class);
			intent.putExtra("to_order", memberType);
			startActivity(intent);
		} else {

			Intent intent = new Intent(this, MyServiceActivity.class);
			startActivity(intent);

			// 设置地图刷新标识
			setResult(RESULT_OK);
			FragmentCalriNiaMap.needsLocate = true;
		}

		finish();
	}

	/** 获取选择的支付方式（线上支付、线下支付） **/
	private String getPayWay() {
		String payWay = "";
		// Only the cash button maps to offline. The online button, and no selection at all, both
		// give online.
		if (payWayGroup.getCheckedRadioButtonId() == R.id.rb_supportCash) {
			payWay = PayWay.OFFLINE.getPayWay();
		} else if (payWayGroup.getCheckedRadioButtonId() == R.id.rb_payOnline) {
			payWay = PayWay.ONLINE.getPayWay();
		} else {
			payWay = PayWay.ONLINE.getPayWay();
		}
		return payWay;
	}

	/** 处理保存服务接口请求结果 **/
	void handleOrderCreated(CreateOrderJSONObject orderObj) {
		// Closes the loading dialog that sendDemand opened before the upload.
		LoadingDialogUtil.dismiss();
		// Services always toast and move on. Demands with online payment go to the payment screen
		// without finishing here. Demands with offline payment toast and move on.
		if (!MemberType.MEMBER.getMemberType().equals(memberType)
				&& !"2".equals(memberType)) {
			ToastUtils.showLongToast(R.string.publish_success);
			navigateAfterPublish();
		} else {
			String payWay = getPayWay();
			if (PayWay.ONLINE.getPayWay().equals(payWay)) {
				startPayActivity(orderObj);
			} else if (PayWay.OFFLINE.getPayWay().equals(payWay)) {
				ToastUtils.showLongToast(R.string.publish_success1);
				navigateAfterPublish();
			}
		}
	}

	/** 发布服务 **/
	private void submitDemand(String title, String content, String address,
			String price, String beginTime, String endTime, String limitMin,
			String limitMax) {
		// 添加附件
		List<File> files = new ArrayList<File>();
		// An empty selection sends the request with no attachments.
		for (ImageItem item : selectedImages) {
			files.add(new File(item.imagePath));
		}

		// 添加参数
		String url = "/native/provider/upService.html";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("serviceType", "1");
		params.put("title", title);
		params.put("content", content);
		params.put("viewPrice", price);
		params.put("payWay", getPayWay());

		// Demands send member-prefixed location keys plus releaseType, and add providerId only for
		// the value "2". Services send unprefixed location keys plus the validity and limit
		// fields, even when those are empty.
		if (MemberType.MEMBER.getMemberType().equals(memberType)
				|| "2".equals(memberType)) {
			url = "/native/order/releaseDemand.html";
			params.put("releaseType", DemandType.COMPLEX.getType());
			params.put("memberAddress", address);
			params.put("memberLongitude", longitude);
			params.put("memberLatitude", latitude);
			params.put("memberProvinces", province);
			params.put("memberCity", city);
			params.put("memberCounty", county);

			if ("2".equals(memberType)) {
				params.put("providerId", providerId);
			}
		} else {
			params.put("address", address);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("provinces", province);
			params.put("city", city);
			params.put("county", county);

			params.put("validityBegin", beginTime);
			params.put("validityEnd", endTime);
			params.put("limitMin", limitMin);
			params.put("limitMax", limitMax);
		}

		/** 创建上传请求对象 **/
		UploadRequest mRequest = new UploadRequest(url, params, files,
				new PublishDemandResponseHandler(this));

		/** 通过网络请求管理器把请求对象加入请求队列 **/
		NetworkManager.getInstance().getUploadQueue().enqueue(mRequest);

	}

	/** 提交服务信息 **/
	private void sendDemand() {
		// Checks run in a fixed order: title, address, price, positive price for demands only,
		// content, validity dates, then order limits. The first failure shows a toast and returns
		// before anything is sent.
		String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			if (MemberType.MEMBER.getMemberType().equals(memberType)
					|| "2".equals(memberType)) {
				ToastUtils.showShortToast(R.string.input_title_hint);
			} else {
				ToastUtils.showShortToast(R.string.input_service_title_hint);
			}
			return;
		}
		String address = addressText.getText().toString().trim();

		if (TextUtils.isEmpty(address)) {
			ToastUtils.showShortToast(R.string.input_demand_address_hint);
			return;
		}

		String price = priceEdit.getText().toString().trim();
		if (TextUtils.isEmpty(price)) {
			ToastUtils.showShortToast(R.string.input_demand_price_hint);
			return;
		}

		boolean validPrice = true;

		if (MemberType.MEMBER.getMemberType().equals(memberType)
				|| "2".equals(memberType)) {
			try {
				// Parsing applies only to demand types. For example, "0" or "-3" gives false and
				// shows more_than_zero, while "abc" shows invalid_price. Service prices are sent
				// unparsed.
				validPrice = !(Float.valueOf(price) <= 0);
			} catch (NumberFormatException e) {
				ToastUtils.showShortToast(R.string.invalid_price);
				return;
			}
		}

		if (!validPrice) {
			ToastUtils.showShortToast(R.string.more_than_zero);
			return;
		}

		String content = contentEdit.getText().toString().trim();

		if (TextUtils.isEmpty(content)) {
			if (MemberType.MEMBER.getMemberType().equals(memberType)
					|| "2".equals(memberType)) {
				ToastUtils.showShortToast(R.string.input_demand_content_hint);
			} else {
				ToastUtils.showShortToast(R.string.input_service_content_hint);
			}
			return;
		}

		String beginTime = validityBeginText.getText().toString().trim();
		String endTime = validityEndText.getText().toString().trim();
		// The dates are compared only when both are filled. A begin later than the end is
		// rejected. Otherwise the first ten characters of the end text, plus " 23:59:59", must not
		// lie before the current time.
		if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
			long beginMillis = NetworkUtil.parseDate(beginTime);
			long endMillis = NetworkUtil.parseDate(endTime);
			if (beginMillis > endMillis) {
				ToastUtils.showLongToast(R.string.valid_time);
				return;
			} else {
				long endOfDayMillis = NetworkUtil.parseDateTime(endTime.substring(0, 10) + " 23:59:59");
				if (endOfDayMillis < System.currentTimeMillis()) {
					ToastUtils.showLongToast(R.string.demand_valid_day_error);
					return;
				}
			}
		}

		String limitMin = limitMinEdit.getText().toString().trim();
		String limitMax = limitMaxEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(limitMin) && !TextUtils.isEmpty(limitMax)) {
			// Applies only when both limits are filled, and the minimum must be strictly smaller
			// than the maximum. For example, 5 and 5 is rejected, while 3 and 5 passes.
			if (Integer.valueOf(limitMin) >= Integer.valueOf(limitMax)) {
				ToastUtils.showLongToast(R.string.order_num_limit);
				return;
			}
		}

		// The dialog stays up until handleOrderCreated dismisses it.
		LoadingDialogUtil.show(this, "发布中，请稍候", true);
		submitDemand(title, content, address, price, beginTime, endTime,
				limitMin, limitMax);

	}

	private void initView() {
		anchorView = findViewById(R.id.relativeLayout);
		addPhotoHint = (TextView) findViewById(R.id.addphoto_tip);
		HeaderView headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.showRightView();
		TextView rightBtn = (TextView) headerView.findViewById(R.id.tv_right);
		rightBtn.setText("发布");
		rightBtn.setBackgroundResource(R.drawable.demand_publish_btn_selector);
		rightBtn.setOnClickListener(this);

		addressText = (TextView) findViewById(R.id.demand_address_text);
		contentEdit = (ClearEditText) findViewById(R.id.demand_content);
		addressText.setText(SessionStore.getAddress());

		findViewById(R.id.demand_add_photo).setOnClickListener(this);

		titleEdit = (ClearEditText) findViewById(R.id.demand_title);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.send_detail_imageIndicator);
		imagePager = (ViewPager) findViewById(R.id.send_detail_images);
		findViewById(R.id.demand_address_btn).setOnClickListener(this);

		priceEdit = (EditText) findViewById(R.id.demand_price);
		payWayGroup = (RadioGroup) findViewById(R.id.payway_group);
		serviceLayout = (LinearLayout) findViewById(R.id.service_way);
		limitLayout = (LinearLayout) findViewById(R.id.linear_limit);

		validityBeginText = (TextView) findViewById(R.id.tv_validity_begin);
		validityEndText = (TextView) findViewById(R.id.tv_validity_end);
		limitMinEdit = (EditText) findViewById(R.id.demand_limit_min);
		limitMaxEdit = (EditText) findViewById(R.id.demand_limit_max);
		limitMinEdit.addTextChangedListener(new LimitMinWatcher(this));
		limitMaxEdit.addTextChangedListener(new LimitMaxWatcher(this));

		validityBeginText.setOnClickListener(this);
		validityEndText.setOnClickListener(this);

		// The member value and "2" keep the default layout and differ only in title. Any other
		// value shows the service section and hides the limit section.
		if (MemberType.MEMBER.getMemberType().equals(memberType)) {
			headerView.setTvMidText("发布需求");
		} else if ("2".equals(memberType)) {
			headerView.setTvMidText("发布指定需求");
		} else {
			headerView.setTvMidText("发布服务");
			serviceLayout.setVisibility(View.VISIBLE);
			limitLayout.setVisibility(View.GONE);
		}

		titleCountView = (TextView) findViewById(R.id.title_count_txt);
		contentCountView = (TextView) findViewById(R.id.content_count_txt);
		// Counters start at the maximums, 20 and 300.
		titleCountView.setText(String.valueOf(titleMaxLength));
		contentCountView.setText(String.valueOf(contentMaxLength));
		titleEdit.addTextChangedListener(new TitleLengthWatcher(this));
		contentEdit.addTextChangedListener(new ContentLengthWatcher(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_demand);
		Intent intent = getIntent();
		// Read before initView, because initView branches on memberType. loadSavedLocation also
		// runs first, so the fields hold session values until an address is chosen.
		memberType = intent.getStringExtra("isStrFlag");
		providerId = intent.getStringExtra("Specifies_providerId");
		loadSavedLocation();
		// 初始化控件
		initView();
	}

	/**
	 * Sends the current selection so the picker opens with it. The result returns under request
	 * code 2.
	 */
	public void openImagePicker() {
		Intent intent = new Intent(PublishDemandActivity.this,
				MultiChoosePicActivity.class);
		intent.putExtra("headPathList", selectedImages);
		startActivityForResult(intent, 2);
	}

	/** 获取结果 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 5 is the address chooser. Note that the "country" extra fills the county field.
		if (requestCode == 5 && resultCode == RESULT_OK) {
			if (data != null) {
				longitude = data.getStringExtra("longitude");
				latitude = data.getStringExtra("latitude");
				province = data.getStringExtra("province");
				city = data.getStringExtra("city");
				county = data.getStringExtra("country");

				String address = data.getStringExtra("address");
				addressText.setText(address);
			}
		} else if (requestCode == 2) {
			if (imagesChanged && data != null) {
				imagesChanged = false;
				handlePickedImages(data);
			}
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			// Code 4 replaces the selection wholesale with "mSelectList", then sets the flag and
			// reopens the picker so that its code-2 result is accepted.
			if (data != null) {
				selectedImages = (ArrayList<ImageItem>) data
						.getSerializableExtra("mSelectList");
				imagesChanged = true;
				openImagePicker();
			}
		} else if (requestCode == 21
				&& resultCode == RESULT_OK) {
			// Code 21 asks the media scanner to index the capture path, appends an item with
			// cameraImagePath, then reopens the picker the same way as code 4.
			MediaScannerConnection.scanFile(this,
					new String[] { PhotoPathUtil.getCapturePath(this) }, null, null);
			ImageItem photo = new ImageItem();
			photo.imagePath = cameraImagePath;
			selectedImages.add(photo);
			imagesChanged = true;
			openImagePicker();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.demand_add_photo:
			// With images already chosen it goes straight to the picker. Otherwise a bottom menu
			// offers camera and album, with no cancel item.
			if (selectedImages.size() > 0) {
				openImagePicker();
			} else {
				final BottomMenuDialog dialog = new BottomMenuDialog(this);
				dialog.setFirstItemListener(new PublishDemandTakePhotoClickListener(this,
						dialog));
				dialog.setSecondItemListener(new PublishDemandPickAlbumClickListener(this,
						dialog));
				dialog.setCancelVisibility(View.GONE);
				dialog.show();
			}

			break;
		case R.id.demand_address_btn:
			startActivityForResult(new Intent(this, ChooseAddressActivity.class), 5);
			break;
		case R.id.tv_validity_begin:
			// Hides the keyboard raised from the price field before the date picker is anchored to
			// the root layout. The end-time branch does the same.
			NetworkUtil.hideSoftInput(this, priceEdit);
			DateTimePicker picker = new DateTimePicker(this);
			picker.setOnConfirmClickListener(new PublishDemandBeginTimeClickListener(
					this, picker));
			picker.showAt(anchorView);
			break;
		case R.id.tv_validity_end:
			NetworkUtil.hideSoftInput(this, priceEdit);
			DateTimePicker endPicker = new DateTimePicker(this);
			endPicker.setOnConfirmClickListener(new PublishDemandEndTimeClickListener(
					this, endPicker));
			endPicker.showAt(anchorView);
			break;
		case R.id.tv_right:
			sendDemand();

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared image loader after this screen is destroyed.
		ImageLoaderHelper.getInstance().stop();
	}
}
