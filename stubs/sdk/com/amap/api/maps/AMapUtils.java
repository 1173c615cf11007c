// Stand-in for the AMap map SDK's com.amap.api.maps.AMapUtils: hands navigation to the AMap app
// (com.autonavi.minimap) and opens its download page.
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

public class AMapUtils {
	/** Throws AMapException when the AMap app is not installed. */
	public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
		try {
			context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AMapException("未安装高德地图");
		}
		LatLng target = para.getTargetPoint();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + target.latitude + "," + target.longitude))
				.setPackage("com.autonavi.minimap").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void getLatestAMapApp(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.amap.com/"))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
