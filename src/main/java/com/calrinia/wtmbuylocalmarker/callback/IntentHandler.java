/*
 * Callback contract: an implementer receives an Android Intent and acts on it in handle.
 */
package com.calrinia.wtmbuylocalmarker.callback;

import android.content.Intent;

public interface IntentHandler {

	void handle(Intent intent);
}
