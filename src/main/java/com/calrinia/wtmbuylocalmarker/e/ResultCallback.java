/*
 * Declares failure and success callbacks, each carrying a message string.
 */
package com.calrinia.wtmbuylocalmarker.e;

public interface ResultCallback {

	public void onFailure(String msg);

	public void onSuccess(String msg);
}
