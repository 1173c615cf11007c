/*
 * Parses a raw response string into T and passes both the string and the result to onSuccess or
 * onFailure. The final deliver methods always call parse first, so parse also receives failure
 * bodies.
 */
package com.calrinia.wtmbuylocalmarker.e;

public abstract class ParsingCallback<T> {

	public void onStart() {
	}

	public void onFinish() {
	}

	public abstract T parse(String response);

	public final void deliverSuccess(int statusCode, String rawJsonResponse) {
		onSuccess(statusCode, rawJsonResponse, parse(rawJsonResponse));
	}

	public final void deliverFailure(int statusCode, String rawJsonResponse) {
		onFailure(statusCode, rawJsonResponse, parse(rawJsonResponse));
	}

	public abstract void onSuccess(int statusCode, String rawJsonResponse, T response);

	public abstract void onFailure(int statusCode, String rawJsonResponse, T response);
}
