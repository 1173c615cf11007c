package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

/**
 * Only dismisses the address dialog, without the resetMyLocation call that DismissAndRelocateListener
 * makes.
 */
class DismissDialogListener implements View.OnClickListener
{
	DismissDialogListener(FragmentCalriNiaMap fragment)
	{
		this.map = fragment;
	}

	final FragmentCalriNiaMap map;
	
	@Override
	public void onClick(View v)
	{
		map.addressDialog.dismiss();
	}

}
