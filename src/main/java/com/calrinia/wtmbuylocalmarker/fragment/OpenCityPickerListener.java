/*
 * On click, starts ChooseCityActivity through FragmentCalriNiaMap with request code 4, which tells
 * its result apart from the code 5 used for AddressActivity.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;

class OpenCityPickerListener implements View.OnClickListener
{
	OpenCityPickerListener(FragmentCalriNiaMap fragment)
	{
		this.map = fragment;
	}

	final FragmentCalriNiaMap map;
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(map.activity, ChooseCityActivity.class);
		map.startActivityForResult(intent, 4);
	}

}
