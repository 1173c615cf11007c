/*
 * Clears or adds WebView cookies through the shared CookieManager. createInstance runs first
 * because CookieSyncManager.getInstance fails before it, and sync flushes the changes afterwards.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieHelper {

	public static void clearCookies(final Context mContext) {
		CookieSyncManager.createInstance(mContext);
		CookieSyncManager.getInstance().sync();
		CookieManager.getInstance().removeAllCookie();
	}

	public static void setCookies(Context mContext, String url, String... cookies) {
		CookieSyncManager.createInstance(mContext);
		CookieManager.getInstance().setAcceptCookie(true);
		String oldCookies = CookieManager.getInstance().getCookie(url);
		for (String cookie : cookies) {
			// Skips a cookie whose text already appears in the URL's cookie string, using a plain
			// substring match.
			if (oldCookies == null || !oldCookies.contains(cookie)) {
				CookieManager.getInstance().setCookie(url, cookie);
			} 
		}
		CookieSyncManager.getInstance().sync();
	}
}
