/*
 * Lists the provider's service orders under four status tabs, with paging through pull-to-refresh.
 * pageNo, statusFilter, isRefresh and orders hold the list state: tab clicks go through
 * switchStatus, pull-down reloads page 1, and pull-up asks for the next page. Each load goes
 * through loadOrders to OrderListHandler. Order actions go through two dialogs. showActionDialog
 * picks a prompt from the order status. showConfirmOrderDialog lets the provider pick a location
 * in ChooseAddressActivity, and confirmService then sends it.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.ConfirmDialog;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class ServiceOrderListActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	TextView pendingCountView, servingCountView, completedCountView, cancelledCountView, emptyView;
	private RelativeLayout pubLayout, doingLayout, doneLayout, cancelLayout;
	private TextView hintView, subHintView;

	ServiceOrderListAdapter orderAdapter;

	/**
	 * Filled from the ChooseAddressActivity result for request code 12 and kept for later
	 * confirmations; each is null until a location is picked.
	 */
	private String providerAddress;
	private String providerLongitude;
	private String providerLatitude;

	/**
	 * The page to request next. Tab switches and pull-down reset it to 1, and pull-up raises it;
	 * for example, two pull-ups from a fresh list request pages 2 and then 3.
	 */
	int pageNo = 1;
	PullToRefreshListView orderListView;
	ConfirmDialog locationDialog;

	/**
	 * Status sent with the list request: 1 to 4 match the four tabs from left to right, and the
	 * first tab is selected on start.
	 */
	int statusFilter = 1;

	/**
	 * True for loads of page 1 (start, tab switch, pull-down) and false for pull-up loads.
	 */
	boolean isRefresh = true;

	/**
	 * Rows of the current tab; switchStatus clears it, and confirmService looks rows up by list
	 * position.
	 */
	ArrayList<OrderList> orders = new ArrayList<OrderList>();

	private void initView() {

		((HeaderView) findViewById(R.id.headerView_service_order_list)).setTvMidText("服务订单");

		pubLayout = (RelativeLayout) findViewById(R.id.rl_pub);
		doingLayout = (RelativeLayout) findViewById(R.id.rl_doing);
		doneLayout = (RelativeLayout) findViewById(R.id.rl_done);
		cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);

		pendingCountView = (TextView) findViewById(R.id.tv_all_count);
		servingCountView = (TextView) findViewById(R.id.tv_pub_count);
		completedCountView = (TextView) findViewById(R.id.tv_doing_count);
		cancelledCountView = (TextView) findViewById(R.id.tv_done_count);

		pubLayout.setOnClickListener(this);
		doingLayout.setOnClickListener(this);
		doneLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);

		pubLayout.setSelected(true);

		emptyView = (TextView) findViewById(R.id.tv_cancel_count);
		orderListView = (PullToRefreshListView) findViewById(R.id.refresh_lv_order);
		// Only the end (pull-up) loading layout gets this label; the start layout keeps the
		// library's default.
		orderListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh));
		orderListView.setOnRefreshListener(this);
		// BOTH lets the list be pulled down to reload and pulled up to fetch the next page.
		orderListView.setMode(Mode.BOTH);

		hintView = (TextView) findViewById(R.id.tv_hint);
		subHintView = (TextView) findViewById(R.id.tv_sub_hint);

		hintView.setText(getResources().getString(R.string.go_pub_hint));
		subHintView.setText(getResources().getString(R.string.go_pub_sub_hint));

		// The first load uses the first tab, and pageNo is still 1 from its initializer.
		LoadingDialogUtil.show(this);

		statusFilter = 1;

		loadOrders();
	}

	/**
	 * Shows the session address first and keeps the dialog in locationDialog, so a later location
	 * pick can replace its text. This activity is registered for the dialog's negative and action
	 * clicks, which arrive in onClick.
	 */
	final void showConfirmOrderDialog(final int position, final String status) {
		locationDialog = new ConfirmDialog(this);

		locationDialog.setHeaderText("确认订单么？");

		locationDialog.setContentText(SessionStore.getAddress());

		locationDialog.setPositiveListener(new LocationDialogConfirmListener(this, position, status));

		locationDialog.setNegativeListener(this);

		locationDialog.setActionListener(this);

		locationDialog.show();
	}

	/**
	 * Paging and filter are reset and the list cleared before loadOrders, so the new tab starts at
	 * page 1 with no old rows. The adapter only learns the new status if initAdapter has already
	 * created it.
	 */
	private void switchStatus(int status, boolean pub, boolean doing, boolean done, boolean cancel) {
		isRefresh = true;
		pageNo = 1;
		statusFilter = status;

		orders.clear();

		if (orderAdapter != null) {
			orderAdapter.setStatus(statusFilter);
			orderAdapter.notifyDataSetChanged();
		}
		// Re-enables pulling in both directions for the new tab.
		orderListView.setMode(Mode.BOTH);
		LoadingDialogUtil.show(this, "数据加载中，请稍候", true);

		loadOrders();

		setTabSelected(pub, doing, done, cancel);
	}

	private void setTabSelected(boolean pub, boolean doing, boolean done, boolean cancel) {
		pubLayout.setSelected(pub);
		doingLayout.setSelected(doing);
		doneLayout.setSelected(done);
		cancelLayout.setSelected(cancel);
	}

	/**
	 * Builds the paged list query as a server member; the reply goes to OrderListHandler with this
	 * activity.
	 */
	private void loadOrders() {
		RequestParams params = new RequestParams();
		params.add("pageNo", String.valueOf(pageNo));
		params.add("memberType", MemberType.SERVER.getMemberType());
		// status 0 requests orders of every status
		if (statusFilter != 0)
			params.add("status", String.valueOf(statusFilter));

		ApiClient.post("/native/order/viewOrderList.html", params, new OrderListHandler(this));
	}

	/**
	 * Chooses the prompt from the order status. The delete, cancel, select, complete and republish
	 * statuses each have their own wording, and any other status falls back to the payment prompt.
	 * Position and status reach OrderDialogConfirmListener unchanged.
	 */
	final void showActionDialog(final int position, final String status) {

		CustomDialog dialog = new CustomDialog(this);

		dialog.setNegativeListener(new OrderDialogDismissListener(this, dialog));

		if (status.equals(DemandStatus.MEMBER_DELETE_DEMAND.getStatus())
				|| status.equals(DemandStatus.MEMBER_SERVER_DELETE_ORDER.getStatus()))
			dialog.setMessage("确定删除么？");
		else if (status.equals(DemandStatus.SERVER_CANCEL_ORDER.getStatus())
				|| status.equals(DemandStatus.MEMBER_CANCEL_DEMAND.getStatus())
				|| status.equals(DemandStatus.MEMBER_CANCEL_ORDER.getStatus()))
			dialog.setMessage("确定取消么？");
		else if (status.equals(DemandStatus.SERVER_CONFIRM_ORDER.getStatus()))
			dialog.setMessage("确定选择么？");
		else if (status.equals(DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE.getStatus()))
			dialog.setMessage("确定完成么？");
		else if (status.equals(DemandStatus.PUBLISH_DEMAND.getStatus()))
			dialog.setMessage("确定重新发布么？");
		else
			dialog.setMessage("确定付款么？");

		dialog.setPositiveListener(new OrderDialogConfirmListener(this, dialog, position, status));

		dialog.show();
	}

	/**
	 * The new adapter shows statusFilter as it is at the time of the call.
	 */
	final void initAdapter() {
		orderAdapter = new ServiceOrderListAdapter(this, this);
		orderAdapter.setStatus(statusFilter);
		orderListView.setAdapter(orderAdapter);
	}

	/**
	 * position must be a valid index into orders. Location is only sent for
	 * MEMBER_SPECIFIC_NEEDS, and each field falls back on its own to the session value when none
	 * was picked.
	 */
	final void confirmService(final int position, final String status) {
		LoadingDialogUtil.show(this);

		RequestParams params = new RequestParams();
		params.add("id", orders.get(position).getId());
		params.add("status", status);
		if (status.equals(DemandStatus.MEMBER_SPECIFIC_NEEDS.getStatus())) {

			params.add("providerAddress",
					providerAddress == null ? SessionStore.getAddress() : providerAddress);
			params.add("providerLatitude",
					providerLatitude == null ? SessionStore.getLatitude() : providerLatitude);
			params.add("providerLongitude", providerLongitude == null ? SessionStore.getLongitude() : providerLongitude);
		}

		// CancelOrderHandler receives the same status that was sent, after the loading dialog
		// shown above.
		ApiClient.post("/native/order/confirmService.html", params, new CancelOrderHandler(this, status));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		pageNo = 1;

		orderListView.setMode(Mode.BOTH);
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is raised before it is requested, and the pull mode is left as it is.
		isRefresh = false;
		pageNo++;

		loadOrders();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request codes 10 (with result 10), 2, 20 and 1001 (with RESULT_OK) all reload page 1 of
		// the current tab behind a loading dialog.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(this);
			onPullDownToRefresh(null);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			LoadingDialogUtil.show(this);
			onPullDownToRefresh(null);
		} else if (requestCode == 20 && resultCode == RESULT_OK) {
			LoadingDialogUtil.show(this);
			onPullDownToRefresh(null);
		} else if (requestCode == 12 && resultCode == RESULT_OK) {

			// The pick is only applied while a confirm dialog exists. The address replaces the
			// dialog's text, and all three values are kept for confirmService.
			if (data != null && locationDialog != null) {
				providerLongitude = data.getStringExtra("longitude");
				providerLatitude = data.getStringExtra("latitude");
				providerAddress = data.getStringExtra("address");
				locationDialog.setContentText(providerAddress);
			}
		}
		else if(requestCode==1001&&resultCode==RESULT_OK){
			LoadingDialogUtil.show(this);
			onPullDownToRefresh(null);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_pub) {

			// Each tab passes its own status and selection flags in which only its own flag is
			// true.
			switchStatus(1,
					true, false, false, false);
		} else if (id == R.id.rl_doing) {

			switchStatus(2,
					false, true, false, false);
		} else if (id == R.id.rl_done) {

			switchStatus(3,
					false, false, true, false);
		} else if (id == R.id.rl_cancel) {

			switchStatus(4,
					false, false, false, true);
		} else if (id == R.id.actionButton) {

			// Opens the location picker; its OK result returns as request code 12.
			Intent intent = new Intent(ServiceOrderListActivity.this, ChooseAddressActivity.class);

			startActivityForResult(intent, 12);

		} else if (id == R.id.negativeView) {

			locationDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_order_list);

		// initView also starts the first load.
		initView();
	}

}
