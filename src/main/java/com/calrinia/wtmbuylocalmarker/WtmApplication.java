/*
 * Exposes the running Application object through a static getter; getInstance returns null until
 * onCreate has run.
 */
package com.calrinia.wtmbuylocalmarker;

import android.app.Application;

public class WtmApplication extends Application {

	private static WtmApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static WtmApplication getInstance() {
		return instance;
	}
}
