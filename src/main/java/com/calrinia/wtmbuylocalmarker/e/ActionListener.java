/*
 * Declares callbacks for a bound phone and for a selected phone string.
 */
package com.calrinia.wtmbuylocalmarker.e;

public interface ActionListener {

	public void onPhoneBound();
	
	public void onSelect(String phone);

}
