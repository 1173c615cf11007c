/*
 * Works on FragmentService's package fields directly: success writes appLogin and calls
 * switchRoleView, while both failure callbacks open the main activity from service.activity.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import org.apache.http.Header;

/**
 * Handles the member info response. Success stores the session and routes by seller status; a server
 * error or HTTP failure falls back to the main activity.
 */
class MemberInfoHandler extends JsonResponseHandler<LoginRegJSONObject>
{
	MemberInfoHandler(FragmentService fragmentService)
	{
		this.service = fragmentService;
	}

	final FragmentService service;
	
	@Override
	public void onResult(int statusCode, Header[] headers,
			LoginRegJSONObject json)
	{
		// appLogin must be set before the role check below reads it.
		service.appLogin = json.getAppLogin();
		
		// Both extra arguments are null here; only the response object is passed to the store.
		SessionStore.saveLoginInfo(json, null, null);
		// The session is stored before the role switch, so switchRoleView runs with it already
		// saved.
		service.switchRoleView(service.appLogin.isProvider());
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String message, LoginRegJSONObject json)
	{
		// The message and remark are ignored; every server error leads to the same fallback.
		NavigationUtils.openMainActivity(service.activity);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error)
	{
		NavigationUtils.openMainActivity(service.activity);
	}
	
}
