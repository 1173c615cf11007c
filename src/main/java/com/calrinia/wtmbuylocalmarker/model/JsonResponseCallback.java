/*
 * Response callback that parses the body with Gson and routes the typed result. parse takes its
 * target class from the subclass's generic type argument. onSuccess reads getSuccess, isNeedLogin,
 * isNoPhone and getErrorType by reflection. A success goes to the abstract two-argument onSuccess,
 * login and phone problems become app-wide broadcasts, and any other error goes to onError.
 * Transport failures and any reflection failure go through handleRawResponse, which turns a 502
 * into a server-closed broadcast and passes anything else to onRawResponse.
 */
package com.calrinia.wtmbuylocalmarker.model;

import android.content.Intent;

import com.google.gson.Gson;
import com.calrinia.wtmbuylocalmarker.WtmApplication;
import com.calrinia.wtmbuylocalmarker.e.ParsingCallback;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class JsonResponseCallback<T> extends ParsingCallback<T> {

	@Override
    public void onSuccess(int statusCode, String response, T object) {
        try {
        	// A missing method, null flag or failing cast lands in the catch below, which hands the
        	// body to onRawResponse.
        	if((Boolean)object.getClass().getMethod("getSuccess").invoke(object)){
        		onSuccess(statusCode, object);
        	}else{
        		Method errorType = object.getClass().getMethod("getErrorType");
        		// Checked before isNoPhone, so a response flagged both ways sends only the relogin
        		// broadcast.
        		Object needLogin = object.getClass().getMethod("isNeedLogin").invoke(object);
        		if((Boolean)needLogin){
        			Intent intent = new Intent("com.calrinia.action.relogin");
        			WtmApplication.getInstance().sendBroadcast(intent);
        		} else if ((Boolean)object.getClass().getMethod("isNoPhone").invoke(object)){
        			Intent intent = new Intent("com.calrinia.action.nophone");
        			WtmApplication.getInstance().sendBroadcast(intent);
        		} else {
        			// A null error type throws here and goes to the catch.
        			onError(statusCode,errorType.invoke(object).toString(), object);
        		}
        	}
        } catch (Exception e) {
   		 e.printStackTrace();
   		 handleRawResponse(statusCode, response == null ? null : response.getBytes());
        };
    }

	private void handleRawResponse(int statuscode, byte[] rawResponse) {
		// A 502 on either path sends only this broadcast, and onRawResponse is not called.
		if (statuscode == 502) {
			Intent intent = new Intent("com.calrinia.action.server.close");
			WtmApplication.getInstance().sendBroadcast(intent);
		} else {
			onRawResponse(statuscode, rawResponse);
		}
	}

	public abstract void onSuccess(int statuscode, T object);

	public void onError(int statuscode, String errorType, T object) {
		
	}

	public void onRawResponse(int statuscode, byte[] rawResponse){
		
	}
	
	@Override
    @SuppressWarnings("unchecked")
	public T parse(String rawJsonData) {
		  // For a class declared as extending JsonResponseCallback<Foo>, index 0 is Foo, so Gson
		  // builds a Foo.
		  return new Gson().fromJson(rawJsonData, (Class<T>)
                   ((ParameterizedType)getClass().
                           getGenericSuperclass()).
                           getActualTypeArguments()[0]);
	}
	

	
	@Override
	public void onFailure(int statuscode, String rawResponse, T object) {
		handleRawResponse(statuscode, rawResponse == null ? null : rawResponse.getBytes());
	}
	
	
	
}
