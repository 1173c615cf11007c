/*
 * Shows the user's address history from the server in a list. onCreate builds the list and starts
 * loading. HistoryAddressResponseHandler and HistoryAddressClearHandler receive this activity for
 * the load and clear-all requests. showToast closes the loading dialog those requests opened
 * before showing a message.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class HistoryAddressChooseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both fields are package-visible, reachable from the handler and listener classes in this
	 * package that receive this activity.
	 */
	View emptyView;
	ListView addressListView;

	/**
	 * Item clicks go to HistoryAddressItemClickListener. A footer with a clear-all button is
	 * appended to the list; it is no address, so its row is not selectable.
	 */
	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.history_header);
		headerView.setTvMidText("\u9009\u62e9\u5730\u5740");
		emptyView = findViewById(R.id.empty);
		addressListView = (ListView) findViewById(R.id.record_list);
		addressListView.setOnItemClickListener(new HistoryAddressItemClickListener(HistoryAddressChooseActivity.this));

		View footerView = getLayoutInflater().inflate(R.layout.layout_listview_clear_all, null);
		footerView.findViewById(R.id.clear_all_address).setOnClickListener(this);
		addressListView.addFooterView(footerView, null, false);
	}

	/**
	 * 弹出提示框
	 * 
	 * @param string
	 */
	final void showToast(String string) {
		// Dismisses the loading dialog first, so the one opened by loadAddressList or
		// clearAddressList is gone before the message appears.
		LoadingDialogUtil.dismiss();
		ToastUtils.showShortToast(string);
	}

	/**
	 * 获取历史数据 获取地址列表数据
	 * 
	 */
	private void loadAddressList() {
		LoadingDialogUtil.show(HistoryAddressChooseActivity.this);
		RequestParams params = new RequestParams();
		// Sends empty parameters; the reply goes to HistoryAddressResponseHandler.
		ApiClient.post("/native/provider/searchAddressList.html", params, new HistoryAddressResponseHandler(this));
	}

	/**
	 * 清除当前地址列表
	 */
	private void clearAddressList() {
		LoadingDialogUtil.show(HistoryAddressChooseActivity.this);

		RequestParams params = new RequestParams();
		// Clearing also sends empty parameters, and HistoryAddressClearHandler handles the reply.
		ApiClient.post("/native/provider/emptyAddressList.html", params, new HistoryAddressClearHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_all_address:
			clearAddressList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_address);
		initView();
		// Called after initView, so the list and empty view fields are set before any reply
		// arrives.
		loadAddressList();
	}
}
