/*
 * Click handler for the map fragment; the dialog is dismissed before resetMyLocation runs, so
 * relocation starts with it already closed.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

/**
 * Closes the address dialog, then calls resetMyLocation on the map fragment.
 */
class DismissAndRelocateListener implements View.OnClickListener
{
	DismissAndRelocateListener(FragmentCalriNiaMap fragment)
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
