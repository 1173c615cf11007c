/*
 * Makes the center marker follow the camera, and when a move ends, stores the new center on
 * FragmentCalriNiaMap and reverse-geocodes it. While markerTapped is true a move skips both steps,
 * and the finish callback clears the flag, so only that one move is skipped.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;
import com.calrinia.wtmbuylocalmarker.util.Logger;

class MapCameraChangeListener implements OnCameraChangeListener
{
	MapCameraChangeListener(FragmentCalriNiaMap fragment)
	{
		this.map = fragment;
	}

	final FragmentCalriNiaMap map;
	
	@Override
	public void onCameraChange(CameraPosition cameraPosition)
	{
		if (!map.markerTapped && map.centerMarker != null)
		{
			map.centerMarker.setPosition(cameraPosition.target);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position)
	{
		if (map.markerTapped)
		{
			map.markerTapped = false;
		}
		else
		{
			// 当前地图中心点位置
			map.latitude = position.target.latitude;
			map.longitude = position.target.longitude;
			Logger.logError("position" + position.toString());
			// 地图移动更新位置信息。
			if (map.centerMarker != null)
			{
				map.reverseGeocode(position.target);
			}
		}
	}

}
