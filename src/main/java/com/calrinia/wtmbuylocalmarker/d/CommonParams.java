/*
 * Holds a single static RequestParams instance that callers can share.
 */
package com.calrinia.wtmbuylocalmarker.d;

import com.loopj.android.http.RequestParams;

public class CommonParams {
	public static final RequestParams defaultParams = new RequestParams();
}
