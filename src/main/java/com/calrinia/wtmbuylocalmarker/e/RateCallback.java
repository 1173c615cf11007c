/*
 * Declares a single callback that takes an AppRateFund rate and an amount string.
 */
package com.calrinia.wtmbuylocalmarker.e;

import com.calrinia.wtmbuylocalmarker.json.AppRateFund;

public interface RateCallback {

	void onRated(AppRateFund fundRate, String amount);
}
