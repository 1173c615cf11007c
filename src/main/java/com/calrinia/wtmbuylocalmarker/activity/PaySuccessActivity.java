/*
 * Shows the payment-success screen; its complete button opens OrderActivity with the member type
 * only when the "sign" extra is 11, as Pay2Activity sends, and finishes in every case.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
	
	private String memberType;
	private int sourceSign;

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.pay_success_header);
		headerView.setTvMidText("付款成功");
		findViewById(R.id.but_complete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_complete:
			// Any sign other than 11 just closes this screen.
			if (sourceSign == 11) {
				Intent intent = new Intent(this, OrderActivity.class);
				intent.putExtra("to_order", memberType);
				startActivity(intent);
			}
			finish();
			break;
		}
	}
	
	// =========================================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_pay_success);
		
		Intent intent = getIntent();
		// Extra names match those Pay2Activity puts on its intent; sign defaults to 0.
		memberType = intent.getStringExtra("mMemberType");
		sourceSign = intent.getIntExtra("sign", 0);
		
		initView();
	}

}
