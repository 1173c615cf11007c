/*
 * Shows the member's published services and demands in two tabs. Each tab is backed by a fresh
 * FragmentServiceList whose "myservice" argument is 3 for services and 4 for demands. Tapping a
 * tab toggles the buttons' selected state and swaps in a new fragment, and returning from certain
 * pages rebuilds the list the same way.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentServiceList;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

/**
 * 我发布的服务和需求
 */
public class MyServiceActivity extends BaseActivity implements View.OnClickListener {

	private Button serviceTabButton;
	private Button demandTabButton;

	private boolean firstLoad = true;
	private int currentType = 1;
	private ArrayList<ServicesList> serviceList = new ArrayList<ServicesList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_service);

		initView();
	}

	private void initView() {
		((HeaderView) findViewById(R.id.headerView_myservice)).setTvMidText("我发布的服务");

		serviceTabButton = (Button) findViewById(R.id.tab_myservices);
		demandTabButton = (Button) findViewById(R.id.tab_mysmands);

		serviceTabButton.setOnClickListener(this);
		demandTabButton.setOnClickListener(this);

		// The services tab starts selected to match the first fragment, which is loaded with type
		// 3.
		serviceTabButton.setSelected(true);
		switchFragment(new FragmentServiceList(), 3);
	}

	/***
	 * Fragment切换函数
	 * 
	 * @param fragment
	 */
	public void switchFragment(Fragment fragment, int type) {
		// 创建Bundle并将传递过来的值赋给Bundle
		Bundle bundle = new Bundle();
		bundle.putInt("myservice", type);
		// 将Bundle对象赋给Fragment
		fragment.setArguments(bundle);

		// replace drops the previous fragment, so each switch starts a new list with no state
		// carried over. commit schedules the swap rather than running it at once.
		getSupportFragmentManager().beginTransaction().replace(R.id.container_my_service, fragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results 10/10 and 3/OK rebuild the services list, and 4/OK rebuilds the demands list.
		// None of these change which tab button is selected.
		if (requestCode == 10 && resultCode == 10) {

			switchFragment(new FragmentServiceList(), 3);

		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			switchFragment(new FragmentServiceList(), 3);
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			switchFragment(new FragmentServiceList(), 4);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_myservices:
			serviceTabButton.setSelected(true);
			demandTabButton.setSelected(false);
			switchFragment(new FragmentServiceList(), 3);
			break;
		case R.id.tab_mysmands:
			serviceTabButton.setSelected(false);
			demandTabButton.setSelected(true);
			switchFragment(new FragmentServiceList(), 4);
			break;
		default:
			break;
		}
	}

}
