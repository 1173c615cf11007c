/*
 * Lists orders under four status tabs, with pull-down refresh and pull-up paging, and asks for
 * confirmation before any action on a single order. The methods share pageNo, status, refreshing
 * and orderList. Tab switches and pull-down reset to page 1, pull-up advances the page, and each
 * load posts the current page and status with an OrderListHandler bound to this fragment. Paying
 * posts the order id; Pay2Activity is then opened with request code 2, and a RESULT_OK return
 * reloads the list after a delay. The "flag" argument sets listMode, which changes only the header
 * and what a cancelled request-10 result does.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.Pay2Activity;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

/**
 * 订单列表 当listMode=1时，显示需求订单列表，否则显示帮单列表
 * 
 */
public class FragmentOrder extends BaseFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2 {

	Activity activity;

	private RelativeLayout pendingTab;
	private RelativeLayout servingTab;
	private RelativeLayout completedTab;
	private RelativeLayout cancelledTab;
	TextView pendingTabLabel;
	TextView servingTabLabel;
	TextView completedTabLabel;
	TextView cancelledTabLabel;
	TextView emptyView;
	/**
	 * view的模式标志(
     * 1：需求订单
     * 其他：帮单)
     */
	int listMode;

	/**
	 * Page to request next. It is 1 after any reset and is incremented before each pull-up load.
	 */
	int pageNo = 1;
    /**
     * 订单状态
     */
	int status = 1;
	/**
	 * True when the pending request restarts from page 1, false for a next-page request from
	 * pull-up.
	 */
	boolean refreshing = true;
	/**
	 * Backs the adapter. showActionDialog and confirmOrderService index into it by list position,
	 * so positions must match its current contents.
	 */
	ArrayList<OrderList> orderList = new ArrayList<>();
	PullToRefreshListView listView;
	OrderListAdapter orderAdapter;

	private TextView leftHintView;
	private TextView rightHintView;
	private boolean loaded = true;

    /**
     * 加载数据
     */
	private void loadOrderList() {
		RequestParams params = new RequestParams();
		params.add("pageNo", String.valueOf(pageNo));
		params.add("memberType", MemberType.MEMBER.getMemberType());
		// Status 0 leaves the status parameter out of the request; the tabs here only use 1 to 4.
		if (status != 0) {
			params.add("status", String.valueOf(status));
		}
		// memberType is always MEMBER, in both list modes.
		ApiClient
				.post("/native/order/viewOrderList.html", params,
						new OrderListHandler(this));
	}

    /**
     * 列表点击事件
     * @param position 列表中的位置
     * @param statusStr 订单状态
     */
	final void showActionDialog(final int position, final String statusStr) {
		// Each call builds a new dialog, and its negative button goes to an OrderDismissListener
		// holding that dialog.
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setNegativeListener(new OrderDismissListener(this, dialog));

		// The status string picks only the prompt text. Delete statuses ask to delete, the three
		// cancel statuses ask to cancel, server-confirm asks to choose and publish asks to
		// republish. Any status not matched falls through to the payment prompt.
		if (statusStr.equals(DemandStatus.MEMBER_DELETE_DEMAND.getStatus())
				|| statusStr.equals(DemandStatus.MEMBER_SERVER_DELETE_ORDER
						.getStatus())) {// 删除订单
			dialog.setMessage("确定删除么？");
		} else if (statusStr.equals(DemandStatus.SERVER_CANCEL_ORDER
				.getStatus())
				|| statusStr.equals(DemandStatus.MEMBER_CANCEL_DEMAND
						.getStatus())
				|| statusStr.equals(DemandStatus.MEMBER_CANCEL_ORDER
						.getStatus())) {// 取消订单
			dialog.setMessage("确定取消么？");
		} else if (statusStr.equals(DemandStatus.SERVER_CONFIRM_ORDER
				.getStatus())) {
			dialog.setMessage("确定选择么？");
		} else if (statusStr.equals(DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE
				.getStatus())) {
			// 如果是线下交易
			if (PayWay.OFFLINE.getPayWay().equals(
					orderList.get(position).getPayWay())) {
				// For completion, an order whose payWay equals the offline code is told it must
				// pay now. Other pay ways get the plain completion prompt.
				dialog.setMessage("该订单尚未支付，确定完成订单需立即支付，去支付？");
			} else {
				dialog.setMessage("确定完成么？");
			}
		} else if (statusStr.equals(DemandStatus.PUBLISH_DEMAND.getStatus())) {// 重新发布需求
			dialog.setMessage("确定重新发布么？");
		} else {
			dialog.setMessage("确定付款么？");
		}

		// The positive listener gets the same status string and position, so the action it runs
		// matches the prompt shown.
		dialog.setPositiveListener(new OrderActionClickListener(this,dialog,statusStr,position));
		dialog.show();

	}

    /**
     * tab选中的标签
     * @param status
     * @param pendingSelected
     * @param servingSelected
     * @param completedSelected
     * @param cancelledSelected
     */
	private void selectTab(int status, boolean pendingSelected, boolean servingSelected,
                           boolean completedSelected, boolean cancelledSelected) {
		// A tab switch drops loaded pages and items and gives the adapter the new status before
		// the request goes out, so the list is empty until the response arrives.
		refreshing = true;
		pageNo = 1;
		this.status = status;
		orderList.clear();
		if (orderAdapter != null) {
			orderAdapter.setMode(this.status);
			orderAdapter.notifyDataSetChanged();
		}
		// Both pull directions are re-enabled on every reset, as in onPullDownToRefresh.
		listView.setMode(Mode.BOTH);
		LoadingDialogUtil.show(activity, "数据加载中，请稍候", true);
		loadOrderList();
		// The highlight is updated after the request is sent. In every call from onClick exactly
		// one flag is true.
		updateTabSelection(pendingSelected, servingSelected, completedSelected, cancelledSelected);
	}

	/**
	 * 初始化界面
	 * 
	 */
	private void initViews(View view) {
		HeaderView headerView = (HeaderView) view
				.findViewById(R.id.order_header_view);
		// Mode 1 keeps the back button and any other mode hides it.
		if (listMode == 1) {
			headerView.setTvMidText("需求订单");
		} else {
			headerView.hideBackButton();
			headerView.setTvMidText("帮单");
			headerView.hideBackButton();
		}
		pendingTab = (RelativeLayout) view.findViewById(R.id.tab1);
		servingTab = (RelativeLayout) view.findViewById(R.id.tab2);
		completedTab = (RelativeLayout) view.findViewById(R.id.tab3);
		cancelledTab = (RelativeLayout) view.findViewById(R.id.tab4);
		pendingTabLabel = (TextView) view.findViewById(R.id.tab1_label);
		servingTabLabel = (TextView) view.findViewById(R.id.tab2_label);
		completedTabLabel = (TextView) view.findViewById(R.id.tab3_label);
		cancelledTabLabel = (TextView) view.findViewById(R.id.tab4_label);
		pendingTab.setOnClickListener(this);
		servingTab.setOnClickListener(this);
		completedTab.setOnClickListener(this);
		cancelledTab.setOnClickListener(this);
		// The pending tab starts highlighted to match the initial status 1 requested below.
		pendingTab.setSelected(true);
		emptyView = (TextView) view.findViewById(R.id.order_list_empty);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.order_list_view);
		// Only the end-of-list loading layout is relabelled, for pull-up paging.
		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.load_more_label));
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);

		leftHintView = (TextView) view.findViewById(R.id.left_text);
		rightHintView = (TextView) view.findViewById(R.id.right_text);
		leftHintView.setText(getResources().getString(
				R.string.order_fragment_left_hint));
		rightHintView.setText(getResources().getString(
				R.string.order_fragment_right_hint));

		// The first load skips selectTab: status is set to 1 directly and pageNo is already 1.
		LoadingDialogUtil.show(activity);
		status = 1;
		loadOrderList();
	}

    /**
	 * 
	 * 获取支付订单号
	 * 
	 * @param orderId
     *            订单Id
     */
	void payOrder(String orderId) {
		// Posts the order id with a CreateOrderHandler given this fragment. openPayActivity later
		// takes a payWaterId rather than this order id.
		LoadingDialogUtil.show(activity);
		RequestParams params = new RequestParams();
		params.add("orderId", orderId);
		ApiClient.post("/buy/memberCenter_pay_native.html", params,
				new CreateOrderHandler(this));
	}

	private void updateTabSelection(boolean pendingSelected, boolean servingSelected,
			boolean completedSelected, boolean cancelledSelected) {
		pendingTab.setSelected(pendingSelected);
		servingTab.setSelected(servingSelected);
		completedTab.setSelected(completedSelected);
		cancelledTab.setSelected(cancelledSelected);
	}

	// 设置adapter
	final void setupAdapter() {
		// Built with this fragment, taking the current tab's status as its mode. selectTab keeps
		// that mode in step afterwards.
		orderAdapter = new OrderListAdapter(this, activity);
		orderAdapter.setMode(status);
		listView.setAdapter(orderAdapter);
	}

	/**
	 * 提交订单的服务状态
	 * 
	 * @param status
	 * @param position
	 */
	final void confirmOrderService(int position, String status) {
		// The status parameter shadows the tab field, so the posted status is the action's target
		// status. The id comes from orderList at the given position.
		LoadingDialogUtil.show(activity);
		RequestParams params = new RequestParams();
		params.add("id", orderList.get(position).getId());
		params.add("status", status);
		ApiClient.post("/native/order/confirmService.html", params,
				new OrderRefreshHandler(this));
	}

	void openPayActivity(String payWaterId) {
		Intent intent = new Intent(activity, Pay2Activity.class);
		// sign 4 and request code 2. The code-2 RESULT_OK branch in onActivityResult reloads the
		// list after payment.
		intent.putExtra("sign", 4);
		intent.putExtra("payWaterId", payWaterId);
		startActivityForResult(intent, 2);
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// refreshView is never read, which is why onActivityResult can pass null.
		refreshing = true;
		pageNo = 1;
		listView.setMode(Mode.BOTH);
		loadOrderList();
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		refreshing = false;
		// The counter advances before the request, so with refreshing false this asks for the page
		// after the last one loaded.
		pageNo++;
		loadOrderList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 with result 10, and request 20 with RESULT_OK, reload from page 1 at once
		// behind a loading dialog.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(activity);
			onPullDownToRefresh(null);
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// 支付返回结果后需要refresh
			LoadingDialogUtil.show(activity);
			// Reloads after 800 ms without blocking the main thread.
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					onPullDownToRefresh(null);
				}
			}, 800);
		} else if (requestCode == 10 && resultCode == 0) {
			// Result 0 for request 10 returns help-order mode to the main activity; demand-order
			// mode stays here.
			if (listMode != 1) {
				NavigationUtils.openMainActivity(activity);
			}
		} else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
			// 刷新列表
			LoadingDialogUtil.show(activity);
			onPullDownToRefresh(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab passes its own status, 1 to 4, and a single true flag for its highlight.
		switch (v.getId()) {
		case R.id.tab1:
			selectTab(1, true, false, false, false);
			break;
		case R.id.tab2:
			selectTab(2, false, true, false, false);
			break;
		case R.id.tab3:
			selectTab(3, false, false, true, false);
			break;
		case R.id.tab4:
			selectTab(4, false, false, false, true);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_nearby_nav, null);
		activity = this.getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// With no argument bundle, listMode stays 0 and takes the help-order branch. It must
			// be read before initViews, which picks the title from it.
			listMode = bundle.getInt("flag");
		}
		initViews(view);
		return view;
	}

}
