/*
 * Starts turn-by-turn navigation between two stored points, either inside the app through AMapNavi
 * route planning or by handing off to the external AMap app. startNavigation must run first,
 * because it stores origin and destination and registers this object as the AMapNavi listener;
 * stopNavigation removes that registration. showStartDialog chains through small listener classes:
 * one button leads to the walk-or-drive dialog, whose listeners call planWalkRoute or
 * planDriveRoute and show loadingDialog, and the other checks for the AMap app. The route outcome
 * arrives through onCalculateRouteSuccess, which posts NavigationLauncher after one second, or
 * through onCalculateRouteFailure.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.Logger;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.dialog.ConfirmDialog;
import com.calrinia.wtmbuylocalmarker.widget.TwoButtonDialog;

import java.util.ArrayList;

public class NavigationHelper implements AMapNaviListener {

	Activity activity;
	private double destLat, destLng;
	private double originLat, originLng;
	/**
	 * Created lazily by showLoading and reused afterwards; it is dismissed by
	 * onCalculateRouteFailure or by NavigationLauncher, which reads it from within the package.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Created on the constructing thread, so the delayed launch runs on that thread's looper.
	 */
	private Handler handler = new Handler();

	public NavigationHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	public void stopNavigation() {
		AMapNavi.getInstance(activity.getApplicationContext())
				.removeAMapNaviListener(this);
	}

	/**
	 * Only stores the coordinates and registers the listener; no route is computed until a
	 * route-mode button is pressed, and showRouteModeDialog and openAmapNavigation read these
	 * stored values.
	 */
	public void startNavigation(double oLat, double oLng, double dLat,
			double dLng) {
		destLat = dLat;
		destLng = dLng;
		originLat = oLat;
		originLng = oLng;

		AMapNavi.getInstance(activity.getApplicationContext())
				.setAMapNaviListener(this);
	}

	public void showStartDialog() {
		final TwoButtonDialog dlg = new TwoButtonDialog(activity);
		dlg.setTitleText(activity
				.getString(R.string.navi_title));
		dlg.setMessageText(activity
				.getString(R.string.navi_mode_message));

		dlg.setLeftListener(new RouteModeConfirmListener(this, dlg));

		dlg.setRightListener(new NaviAppChoiceListener(this, dlg));

		dlg.show();
	}

	/**
	 * Returns whether AMapNavi accepted the walking request and toasts when it did not; the
	 * computed route arrives later through the listener callbacks.
	 */
	boolean planWalkRoute(NaviLatLng orig, NaviLatLng dest) {
		AMapNavi amap = AMapNavi.getInstance(activity
				.getApplicationContext());
		boolean rst = amap.calculateWalkRoute(orig, dest);

		if (!rst) {
			ToastUtils.showShortToast(R.string.route_calc_failed);
		}
		return rst;
	}

	boolean planDriveRoute(ArrayList<NaviLatLng> orig,
			ArrayList<NaviLatLng> dest) {

		AMapNavi amap = AMapNavi.getInstance(activity
				.getApplicationContext());
		// Passes null for waypoints and uses the default driving strategy.
		boolean rst = amap.calculateDriveRoute(orig, dest, null,
				AMapNavi.DrivingDefault);

		if (!rst) {
			ToastUtils.showShortToast(R.string.route_calc_failed);
		}
		return rst;
	}

	final void showInstallMapDialog() {
		ConfirmDialog installDlg = new ConfirmDialog(activity);
		installDlg.setContentText(activity
				.getString(R.string.amap_not_installed));

		installDlg.setPositiveListener(new DownloadMapListener(this, installDlg));

		installDlg.setNegativeListener(new CancelNavListener(this, installDlg));
		installDlg.show();
	}

	final void showRouteModeDialog() {

		// Both points come from the fields set by startNavigation; if it has not run, all four
		// fields are still 0.0.
		final NaviLatLng destPos = new NaviLatLng(destLat, destLng);
		final NaviLatLng origPos = new NaviLatLng(originLat, originLng);

		final TwoButtonDialog dlg = new TwoButtonDialog(activity);

		// The right button plans a walk and the left a drive; the two listeners take origin and
		// destination in opposite argument orders.
		dlg.setRightListener(new WalkRouteClickListener(this, dlg, origPos, destPos));

		dlg.setLeftListener(new DriveRouteClickListener(this, dlg, destPos, origPos));

		dlg.show();
	}

	final void openAmapNavigation() {
		LatLng latlng = new LatLng(destLat, destLng);
		NaviPara naviPara = new NaviPara();
		naviPara.setTargetPoint(latlng);
		naviPara.setNaviStyle(4);
		try {
			AMapUtils.openAMapNavi(naviPara, activity.getApplicationContext());
		} catch (AMapException e) {
			AMapUtils.getLatestAMapApp(activity.getApplicationContext());

		}

	}

	/**
	 * Asks PackageManager for a fixed package name; NameNotFoundException leaves the info null,
	 * and null means the app is not installed.
	 */
	final boolean isAmapInstalled() {
		PackageInfo amapPkgInfo = null;
		try {
			amapPkgInfo = activity.getPackageManager().getPackageInfo(
					"com.autonavi.minimap", 0);

		} catch (PackageManager.NameNotFoundException e) {
		}
		return amapPkgInfo != null;
	}

	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(activity,
					ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage(activity
					.getString(R.string.route_calculating));
		}
		loadingDialog.show();
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int index) {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {

		// loadingDialog is still null if showLoading never ran.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		ToastUtils.showShortToast(R.string.route_calc_failed);
	}

	@Override
	public void onCalculateRouteSuccess() {
		Logger.logDebug("onCalculateRouteSuccess---------------------");
		// Waits one second, after which NavigationLauncher dismisses the spinner and opens
		// NavigationActivity.
		handler.postDelayed(new NavigationLauncher(this), 1000);
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

}
