/*
 * Turns a tap on a history address row into the hosting activity's result. The tapped
 * AddressItem's coordinates and place fields are packed into an Intent, returned with RESULT_OK,
 * and then the activity is finished.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.json.AddressItem;

class AddressItemClickListener implements AdapterView.OnItemClickListener
{
	final FragmentHistoryAddress address;

	AddressItemClickListener(FragmentHistoryAddress fragmentHistoryAddress)
	{
		this.address = fragmentHistoryAddress;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		AddressItem item = (AddressItem) parent.getAdapter().getItem(position);
		Intent data = new Intent();
		// Coordinates travel as strings made by String.valueOf, so the receiver has to parse them
		// back into numbers.
		data.putExtra("longitude", String.valueOf(item.getLongitude()));
		data.putExtra("latitude", String.valueOf(item.getLatitude()));
		data.putExtra("province", item.getProvinces());
		data.putExtra("city", item.getCity());
		// The "country" extra is filled from getCounty(), so a receiver finds the county under
		// that key.
		data.putExtra("country", item.getCounty());
		data.putExtra("address", item.getAddress());
		address.activity.setResult(Activity.RESULT_OK, data);
		address.activity.finish();
	}

}
