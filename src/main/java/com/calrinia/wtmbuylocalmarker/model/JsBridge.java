/*
 * Exposes three methods to page JavaScript: one closes the hosting WebActivity, one opens its
 * photo picker, and one runs the supplied Task. The close and Task calls do nothing when the
 * activity or listener is null.
 */
package com.calrinia.wtmbuylocalmarker.model;

import android.webkit.JavascriptInterface;

import com.calrinia.wtmbuylocalmarker.activity.WebActivity;
import com.calrinia.wtmbuylocalmarker.callback.Task;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;

public class JsBridge {
	private WebActivity activity;
	private Task backListener;

	public JsBridge(WebActivity activity, Task listener) {
		this.activity = activity;
		this.backListener = listener;
	}

	@JavascriptInterface
	public void jump_memberCenter(String str) {

		if (this.activity != null) {
			this.activity.finish();
		}
	}

	@JavascriptInterface
	public void openFileChooser(String type) {
		// With no network the request is dropped and the page gets no reply.
		if (NetworkUtil.isNetworkAvailable()) {
			activity.showPhotoPicker(type);
		}
	}

	@JavascriptInterface
	public void push_jsback() {
		if (backListener != null) {
			backListener.execute();
		}
	}
}
