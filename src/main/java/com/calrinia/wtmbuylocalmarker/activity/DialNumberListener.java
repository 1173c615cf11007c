/*
 * Starts an ACTION_CALL intent for the stored tel: URL through the web view client's activity.
 * ACTION_CALL places the call directly rather than opening the dialer, and it needs the phone-call
 * permission.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm button of the tel: dialog; it calls the number of the "tel:" link.
 */
class DialNumberListener implements View.OnClickListener {
    final WebActivityViewClient client;
    final String telUrl;

    DialNumberListener(WebActivityViewClient client, String telUrl) {
	    this.client = client;
	    this.telUrl = telUrl;
    }

    @Override
    public void onClick(View v) {
	    client.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(telUrl)));
    }
}
