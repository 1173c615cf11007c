/*
 * Fragment base whose public active flag becomes true on start and resume and false on pause, so
 * it tracks foreground state.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	
	public boolean active = false;

	@Override
	public void onPause() {
		active = false;
		super.onPause();
	}
	
	@Override
	public void onResume() {
		active = true;
		super.onResume();
	}
	
	@Override
	public void onStart() {
		active = true;
		super.onStart();
	}
}
