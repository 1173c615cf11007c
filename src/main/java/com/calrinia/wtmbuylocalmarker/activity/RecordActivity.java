/*
 * Lists account records page by page with pull-to-refresh. The "sign" extra picks the header title
 * and the endpoint. onCreate shows a loading dialog and requests page 1. Pulling down resets to
 * page 1 and pulling up requests the next page. isRefreshing records which of the two started the
 * current load, and pageNo is sent with each POST. The response is handed to
 * DealRecordResponseHandler together with this activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.RecordAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.RecordItem;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	int recordType;
	PullToRefreshListView recordListView;
	TextView emptyTextView;
	boolean isRefreshing = true;
	int pageNo = 1;
	List<RecordItem> records = new ArrayList<RecordItem>();
	private String requestPath;
	RecordAdapter adapter = null;

	private void initView() {

		// Default path, so an unknown sign, such as 0 when the extra is missing, still requests
		// deal records and leaves the title unchanged.
		requestPath = "/account/dealRecord.html";

		HeaderView headerView = (HeaderView) findViewById(R.id.record_headerView);
		switch (recordType) {
		case 1:
			headerView.setTvMidText(R.string.pull_record);
			requestPath = "/account/dealRecord.html";
			break;
		case 2:
			headerView.setTvMidText(R.string.money_detail);
			requestPath = "/account/fundRecord.html";
			break;
		case 3:
			headerView.setTvMidText(R.string.recharge_detail);
			requestPath = "/account/rechargeRecord.html";
			break;
		case 4:
			headerView.setTvMidText(R.string.withdraw_record);
			requestPath = "/account/withdrawalRecord.html";
			break;
		case 5:
			headerView.setTvMidText(R.string.refund_record);
			requestPath = "/account/refundRecord.html";
			break;
		case 6:
			headerView.setTvMidText(R.string.coin_detail);
			requestPath = "/account/goldRecord.html";
			break;

		}
		recordListView = ((PullToRefreshListView) findViewById(R.id.pullRefresh_list));
		recordListView.setMode(PullToRefreshBase.Mode.BOTH);
		recordListView.setOnRefreshListener(this);
		// The list starts hidden, and the empty-text view is looked up for later use.
		recordListView.setVisibility(View.GONE);
		emptyTextView = (TextView) findViewById(R.id.no_record_txt);
	}

	private void loadRecords() {
		RequestParams params = new RequestParams();
		// Only the page number is sent. The endpoint comes from requestPath chosen in initView.
		params.add("pageNo", String.valueOf(pageNo));
		ApiClient.post(requestPath, params,
				new DealRecordResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pull_to_refresh);
		recordType = getIntent().getIntExtra("sign", 0);
		initView();
		LoadingDialogUtil.show(this);
		loadRecords();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isRefreshing = true;
		// Returns to page 1 and restores both pull directions in case the mode was narrowed.
		pageNo = 1;
		recordListView.setMode(PullToRefreshBase.Mode.BOTH);
		loadRecords();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isRefreshing = false;
		// Advances one page per pull. For example, after the first load the next request carries
		// pageNo 2.
		pageNo += 1;
		loadRecords();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10 paired with result code 10 reloads the list. It reuses the
		// pull-down path with a null view, which that method never reads.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(this);
			onPullDownToRefresh(null);

		}
	}
}
