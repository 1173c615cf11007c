package com.calrinia.wtmbuylocalmarker.d;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

public class ApiClient {

	public static void post(String url, RequestParams params,
			JsonResponseHandler<?> handler) {
		send(url, params, "", handler);
	}

	private static void send(String url, RequestParams params, String method,
			JsonResponseHandler<?> handler) {
		AsyncHttpClient client = new AsyncHttpClient();
		String requestUrl;
		if (url.equals("http://wap.market.example//fileUpload/fileUpload.html")) {
			requestUrl = url;
		} else {
			requestUrl = "" + url;
			client.addHeader("Cookie",
					"JSESSIONID=" + SessionStore.getJSessionId());
		}
		params.add("androidSessionId", SessionStore.getJSessionId());
		params.add("urlSource", "android");
		params.add("useType", "4");
		if ("".equals(method)) {
			client.post(requestUrl, params, handler);
		} else if ("".equals(method)) {
			client.get(requestUrl, params, handler);
		}

	}

	public static void get(String url, RequestParams params,
			JsonResponseHandler<?> handler) {
		send(url, params, "", handler);
	}

}
