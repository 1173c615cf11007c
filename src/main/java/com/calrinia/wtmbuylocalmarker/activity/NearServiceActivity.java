/*
 * Displays a fixed list of nearby services or demands passed in through the intent. Nothing is
 * fetched, and pull-to-refresh is disabled. A "demand_to" extra of 19 or 20 selects the demand
 * list, heading and empty text. Any other value, including the default 0, selects the services
 * list. A null or empty list shows the empty view instead.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.NearDemandListAdapter;
import com.calrinia.wtmbuylocalmarker.adapter.ServicesListAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class NearServiceActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView listView;
	private View emptyView;

	private ServicesListAdapter serviceAdapter;
	private NearDemandListAdapter demandAdapter;
	private final String sourceType = "1";
	private ArrayList<ServicesList> serviceList = null;
	private ArrayList<DemandList> demandList = null;
	int demandTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_list);
		// Both extras are read whatever the mode. The casts assume the caller put ArrayLists of
		// the matching item type, and a missing extra leaves the field null.
		serviceList = (ArrayList<ServicesList>) getIntent().getSerializableExtra("serviceList");
		demandList = (ArrayList<DemandList>) getIntent().getSerializableExtra("demandList");
		demandTo = getIntent().getIntExtra("demand_to", 0);
		initView();
	}

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.commom_header_near_service);
		TextView emptyTv = (TextView) findViewById(R.id.empty_near_service_tv);
		if (demandTo == 19 || demandTo == 20) {
			headerView.setTvMidText("附近的需求");
			emptyTv.setText("暂无需求");

		} else {
			headerView.setTvMidText("附近的服务");
			emptyTv.setText("暂无服务");
		}
		emptyView = findViewById(R.id.empty_service_list);
		listView = (PullToRefreshListView) findViewById(R.id.lv_service_list);
		listView.setMode(Mode.DISABLED);

		// One listener built with this activity serves both the demand and the service list.
		listView.setOnItemClickListener(new NearServiceItemClickListener(this));

		if (demandTo == 19 || demandTo == 20) {
			showDemandList(demandList);
			// The early return keeps the service branch from overriding the list and visibility
			// that showDemandList set.
			return;
		}

		if (null == serviceList || serviceList.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

			return;
		}

		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);

		// 关闭下拉刷新和上拉加载
		listView.setMode(Mode.DISABLED);

		// 设置适配器以及一进入页面的显示效果
		serviceAdapter = new ServicesListAdapter(this, serviceList, 0);
		listView.setAdapter(serviceAdapter);
	}

	private void showDemandList(ArrayList<DemandList> demands) {
		if (null == demands || demands.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

			return;
		}

		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);

		// initView calls this once, so the adapter is created here. The notify branch runs only if
		// the method is called again after the adapter exists.
		if (null == demandAdapter) {
			demandAdapter = new NearDemandListAdapter(this, demands, 0);
			listView.setAdapter(demandAdapter);
		} else {
			demandAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// Passes RESULT_OK back to the caller and closes, so an OK result for request 1 also
			// finishes this list.
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
