/*
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The withdraw amount is money: digits past the second decimal place are dropped as they are typed.
 */
class AmountTextWatcher implements TextWatcher {
	final WithdrawSecondFrg fragment;

	AmountTextWatcher(WithdrawSecondFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int dot = s.toString().indexOf('.');
		// For "12.345", dot is 2 and 6 - 2 > 3, so index 5 onward goes, leaving "12.34"; the
		// delete calls this method again, which then stops.
		if (dot >= 0 && s.length() - dot > 3) {
			s.delete(dot + 3, s.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
