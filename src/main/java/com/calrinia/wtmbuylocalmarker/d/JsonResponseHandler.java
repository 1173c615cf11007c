/*
 * Converts JSON HTTP responses into T with Gson, then routes each one by flags read from the
 * object. A response whose getSuccess is true goes to onResult. Responses flagged needLogin or
 * noPhone become app-wide broadcasts, and all other failures reach onErrorMessage with the
 * getErrorType text. Transport failures, and any exception raised while reading those flags, go
 * through handleError.
 */
package com.calrinia.wtmbuylocalmarker.d;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.calrinia.wtmbuylocalmarker.WtmApplication;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.apache.http.Header;

public abstract class JsonResponseHandler<T> extends
		BaseJsonHttpResponseHandler<T> {

	public abstract void onResult(int statusCode, Header[] headers, T response);

	public void onErrorMessage(int statusCode, Header[] headers, String error,
			T response) {

	}

	public void onHttpError(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {

	}

	private void handleError(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		// A 502 never reaches onHttpError; it only sends the server-close broadcast.
		if (statusCode == 502) {
			Intent intent = new Intent("com.calrinia.action.server.close");
			WtmApplication.getInstance().sendBroadcast(intent);
		} else {
			onHttpError(statusCode, headers, errorResponse, e);
		}
	}

	@Override
	protected T parseResponse(String rawJsonData, boolean isFailure) {
		// T is read from the subclass's direct generic superclass. A subclass, such as an
		// anonymous one, must therefore give a concrete type argument, or the cast or the Gson
		// lookup fails.
		return new Gson().fromJson(
				rawJsonData,
				((ParameterizedType) getClass().getGenericSuperclass())
						.getActualTypeArguments()[0]);

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			String rawJsonData, T errorResponse) {
		handleError(statusCode, headers, null, e);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		handleError(statusCode, headers, errorResponse, e);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, T response) {
		try {
			// The response type must provide getSuccess, getErrorType, isNeedLogin and isNoPhone,
			// and none may return null. A missing method or a null value throws into the catch
			// below.
			boolean success = (Boolean) response.getClass()
					.getMethod("getSuccess").invoke(response);
			if (success) {
				onResult(statusCode, headers, response);
			} else {
				Method getErrorType = response.getClass().getMethod(
						"getErrorType");

				boolean isNeedLogin = (Boolean) response.getClass()
						.getMethod("isNeedLogin").invoke(response);
				// Login is checked before the phone flag, so a response with both flags set sends
				// only the relogin broadcast.
				if (isNeedLogin) {
					Intent intent = new Intent("com.calrinia.action.relogin");
					WtmApplication.getInstance().sendBroadcast(intent);
				} else {
					boolean noPhone = (Boolean) response.getClass()
							.getMethod("isNoPhone").invoke(response);
					if (noPhone) {
						Intent intent = new Intent("com.calrinia.action.nophone");
						WtmApplication.getInstance().sendBroadcast(intent);
					} else {
						onErrorMessage(statusCode, headers, getErrorType.invoke(
								response).toString(), response);
					}
				}

			}
		} catch (Exception exception) {
			exception.printStackTrace();
			handleError(statusCode, headers, rawJsonResponse == null ? null
					: rawJsonResponse.getBytes(), exception);
		}
	}
}
