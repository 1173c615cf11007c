/*
 * Hosts one FragmentOrder, created with the "flag" argument set to 1, and keeps a reference to it.
 * Each activity result is handled by the base class first and then passed straight to that
 * fragment.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentOrder;

public class OrderActivity extends BaseActivity {

	private FragmentOrder orderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		orderFragment = new FragmentOrder();
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 1);
		orderFragment.setArguments(bundle);
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replacing the container's content leaves this single order fragment as the page's only
		// content.
		transaction.replace(R.id.order_cotainer, orderFragment);
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (orderFragment != null) {
			orderFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

}
