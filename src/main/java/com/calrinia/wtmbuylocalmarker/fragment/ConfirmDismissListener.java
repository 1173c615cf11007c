package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

/**
 * Closes the address dialog, then calls resetMyLocation on the map fragment.
 */
class ConfirmDismissListener implements View.OnClickListener
{
	ConfirmDismissListener(FragmentCalriNiaMap fragment)
	{
		this.map = fragment;
	}

	final FragmentCalriNiaMap map;
	
	@Override
	public void onClick(View v)
	{
		map.addressDialog.dismiss();
		map.resetMyLocation();
	}

}
