/*
 * Adapts BroadcastReceiver to the app's IntentHandler, so a screen can react to broadcasts without
 * subclassing. The handler is fixed at construction.
 */
package com.calrinia.wtmbuylocalmarker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.callback.IntentHandler;

/**
 * Passes every received broadcast to its IntentHandler.
 */
public class MyCustomBroadcastReceiver extends BroadcastReceiver {
	private final IntentHandler handler;

	public MyCustomBroadcastReceiver(IntentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The handler gets the intent only; the context is not passed on.
		handler.handle(intent);
	}
}
