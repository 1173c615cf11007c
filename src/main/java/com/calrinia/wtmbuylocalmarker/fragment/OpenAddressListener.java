package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.activity.AddressActivity;

class OpenAddressListener implements View.OnClickListener
{
	OpenAddressListener(FragmentCalriNiaMap fragment)
	{
		this.map = fragment;
	}

	final FragmentCalriNiaMap map;
	
	@Override
	public void onClick(View v)
	{
		String keyword = map.addressDialog.getInputText();
		String city = map.addressDialog.getHintText();
		// An empty keyword opens nothing and calls searchDistrict with the city. Otherwise city and
		// keyword go to AddressActivity under request code 5.
		if (TextUtils.isEmpty(keyword))
		{
			map.searchDistrict(city);
		}
		else
		{
			Intent intent = new Intent(map.activity, AddressActivity.class);
			intent.putExtra("city", city);
			intent.putExtra("address", keyword);
			map.startActivityForResult(intent, 5);
		}
	}

}
