/*
 * Opens ServiceDetailActivity for a tapped row, passing the service id stored on the row view and
 * the adapter's mode as the sign extra.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.MyServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;

class DetailClickListener implements View.OnClickListener{

	final ServicesListAdapter adapter;
	
	DetailClickListener(ServicesListAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(View v) {
		String id = (String) v.getTag(R.id.id_tag_list_item_data);
		Intent intent = new Intent(adapter.context, ServiceDetailActivity.class);
		intent.putExtra("ServiceDetailId", id);
		intent.putExtra("sign",adapter.mode);
		// The adapter's context is cast here, so it must be a MyServiceActivity, and the mode also
		// serves as the request code.
		MyServiceActivity activity = (MyServiceActivity) adapter.context;
		activity.startActivityForResult(intent, adapter.mode);
	}

}
