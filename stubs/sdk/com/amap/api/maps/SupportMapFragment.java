// Stand-in for the AMap map SDK's com.amap.api.maps.SupportMapFragment (a renderer): a support-v4 Fragment whose
// map exists from construction and whose view is an empty MapView showing that map.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final AMap map = new AMap();

	public AMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		MapView view = new MapView(getActivity());
		view.map = map;
		return view;
	}
}
