/*
 * Sends asynchronous requests to the server named by the server_url string, using a new
 * AsyncHttpClient for each call. Both post and get go through send, which builds the final URL,
 * attaches the session cookie and adds fixed fields to the caller's params.
 */
package com.calrinia.wtmbuylocalmarker.d;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.WtmApplication;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

public class ApiClient {

	public static void post(String url, RequestParams params,
			JsonResponseHandler<?> handler) {
		send(url, params, "post", handler);
	}

	private static void send(String url, RequestParams params, String method,
			JsonResponseHandler<?> handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		String requestUrl;
		String server = WtmApplication.getInstance().getString(R.string.server_url);
		// When the caller passes the full upload URL, which already includes the server prefix, it
		// is used unchanged and sent without the cookie header. Any other url is treated as a path
		// and appended to server.
		if (url.equals(server + "//fileUpload/fileUpload.html")) {
			requestUrl = url;
		} else {
			requestUrl = server + url;
			client.addHeader("Cookie",
					"JSESSIONID=" + SessionStore.getJSessionId());
		}
		// These entries are added to the caller's own params object, not to a copy.
		params.add("androidSessionId", SessionStore.getJSessionId());
		params.add("urlSource", "android");
		params.add("useType", "4");
		if ("post".equals(method)) {
			client.post(requestUrl, params, handler);
		} else if ("get".equals(method)) {
			client.get(requestUrl, params, handler);
		}

	}

	public static void get(String url, RequestParams params,
			JsonResponseHandler<?> handler) {
		send(url, params, "get", handler);
	}

}
