/*
 * Reacts to an intent whose action announces a finished avatar upload; intents with any other
 * action are ignored.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.callback.IntentHandler;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

class HeadIconReceiver implements IntentHandler {
	final FragmentNewPersonal personal;
	HeadIconReceiver(FragmentNewPersonal personal) {
		this.personal = personal;
	}
	@Override
	public void handle(Intent intent) {
		if ("com.calrinia.action.headicon.uploadsuccess".equals(intent
				.getAction())) {
			String headImagePath = intent
					.getStringExtra("headImage");
			// The new image URL is stored on the logged-in user only when one exists. The avatar
			// view is refreshed in both cases, with the default icon as placeholder.
			if (personal.loginUser != null) {
				personal.loginUser.setHeadImageUrl(headImagePath);
			}
			ImageLoaderHelper
					.getInstance()
					.displayImageWithPlaceholder(
							personal.avatarView,
							headImagePath, R.drawable.ic_default_normal);
		}
	}
}
