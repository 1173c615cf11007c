/*
 * Persists login, profile, push and location data in SharedPreferences through static getters and
 * setters. The main "JSESSION" file is opened once at class load through
 * WtmApplication.getInstance(), so the application object must exist before first use. Push ids
 * live in a separate "push" file that is opened on each call. Writes use commit(), which writes
 * synchronously. Readers return a default for missing keys: an empty string for most, null for
 * openId, "0" for providerId and the coordinates, and false for isProvider.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.WtmApplication;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;

public class SessionStore {
    private static SharedPreferences prefs=WtmApplication.getInstance().getSharedPreferences(
            "JSESSION", Context.MODE_PRIVATE);

	public static void setHeadImageUrl(String url) {
		 prefs.edit().putString("headImageUrl", url).commit();
	}
	public static String getHeadImageUrl() {
		return prefs.getString("headImageUrl", "");
	}
	public static void setSex(String sex) {
		 prefs.edit().putString("sex", sex).commit();
	}
	public static String getSex() {
		return prefs.getString("sex", "");
	}

	public static void setOpenId(String openId) {
		prefs.edit().putString("openId", openId).commit();
	}

	public static String getOpenId() {
		return prefs.getString("openId", null);
	}

	public static void setHadPayPwd(String hadPayPwd) {
		prefs.edit().putString("hadPayPwd", hadPayPwd).commit();
	}

	/**
	 * Everything is written through one editor and one commit, so the stored fields change
	 * together; loginResult.getAppLogin() must be non-null.
	 */
	public static void saveLoginInfo(LoginRegJSONObject loginResult, String saveName, String savePwd) {
		final Editor editor = prefs.edit();
		// A null or blank session id leaves the previously stored one in place.
		if (loginResult.getSessionId() != null && !TextUtils.isEmpty(loginResult.getSessionId().trim())) {
			editor.putString("JSessionId", loginResult.getSessionId());
		}
		// Both JSname and memberAccount receive the member account.
		editor.putString("JSname", loginResult.getAppLogin().getMemberAccount());
		// A null saveName or savePwd keeps the value remembered earlier.
		if(saveName!=null)editor.putString("savename", saveName);
		if(savePwd!=null)editor.putString("savepw", savePwd);
		editor.putString("memberAccount", loginResult.getAppLogin().getMemberAccount());
		editor.putString("headImageUrl", loginResult.getAppLogin().getHeadImageUrl());
		editor.putString("MemberId", loginResult.getAppLogin().getMemberId());
		editor.putString("phone", loginResult.getAppLogin().getCellphone());
		editor.putString("alipay", loginResult.getAppLogin().getAlipayId());
		editor.putString("hadPayPwd", loginResult.getAppLogin().getHadPayPwd());
		editor.putBoolean("isProvider", loginResult.getAppLogin().isProvider());
		editor.putString("providerId", loginResult.getAppLogin().getProviderId());
		editor.putString("type", loginResult.getAppLogin().getType());
		editor.putString("sex", loginResult.getAppLogin().getSex());
		// shopId is written only when a shop is present, so an earlier value survives a login
		// without one.
		if (loginResult.getShop() != null)
			editor.putString("shopId", loginResult.getShop().getId());
		editor.commit();
	}

	public static void setSaveName(String name) {
		prefs.edit().putString("savename", name).commit();
	}

	public static String getSaveName() {
		return prefs.getString("savename", "");
	}

	public static String getSavePw() {
		return prefs.getString("savepw", "");
	}

	public static String getMemberAccount() {
		return prefs.getString("memberAccount", "");
	}

	public static String getMemberId() {
		return prefs.getString("MemberId", "");
	}
	public static String getType() {
		return prefs.getString("type", "");
	}

	public static void setJSessionId(String jsessionId) {
		prefs.edit().putString("JSessionId", jsessionId).commit();
	}

	public static void clearOpenId() {
		prefs.edit().remove("openId").commit();
	}

	/**
	 * Afterwards getJSessionId falls back to an empty string, which HttpUploader sends as an empty
	 * JSESSIONID cookie.
	 */
	public static void clearJSessionId() {
		prefs.edit().remove("JSessionId").commit();
	}

	public static String getJSessionId() {
		return prefs.getString("JSessionId", "");
	}

	public static String getPhone() {
		return prefs.getString("phone", "");
	}

	public static boolean isProvider() {
		return prefs.getBoolean("isProvider", false);
	}

	public static String getProviderId() {
		return prefs.getString("providerId", "0");
	}

	/**
	 * Reads the separate "push" file that savePushIds writes.
	 */
	public static String getPushChannelId() {
		SharedPreferences pushPrefs = WtmApplication.getInstance().getSharedPreferences(
				"push", Context.MODE_PRIVATE);
		return pushPrefs.getString("channelId", "");
	}

	public static String getPushUserId() {
		SharedPreferences pushPrefs = WtmApplication.getInstance().getSharedPreferences(
				"push", Context.MODE_PRIVATE);
		return pushPrefs.getString("userId", "");
	}

	/**
	 * Both ids are written in a single commit.
	 */
	public static void savePushIds(String userId, String channelId) {
		SharedPreferences pushPrefs = WtmApplication.getInstance().getSharedPreferences(
				"push", Context.MODE_PRIVATE);
		Editor editor = pushPrefs.edit();
		editor.putString("userId", userId);
		editor.putString("channelId", channelId);
		editor.commit();
	}

	public static String getAddress() {
		return prefs.getString("address", "");
	}

	public static String getLongitude() {
		return prefs.getString("longitude", "0");
	}
	

	public static String getLatitude() {
		return prefs.getString("latitude", "0");
	}
	/**
	 * Coordinates are stored as their String.valueOf text and read back as strings; until this
	 * runs, getLongitude and getLatitude return "0".
	 */
	public static void saveLocation(String address, double longitude, double latitude,String province, String city, String county) {

		Editor editor = prefs.edit();
		editor.putString("address", address);
		editor.putString("longitude", String.valueOf(longitude));
		editor.putString("latitude", String.valueOf(latitude));
		editor.putString("province", province);
		editor.putString("city", city);
		// getCounty reads this same "country" key, so the two must change together.
		editor.putString("country", county);
		editor.commit();
	}
	public static String getProvince() {
		return prefs.getString("province", "");
	}
	public static String getCity() {
		return prefs.getString("city", "");
	}
	public static String getCounty() {
		return prefs.getString("country", "");
	}
}
