/*
 * Declares generic confirm and cancel callbacks, each of which receives a T value.
 */
package com.calrinia.wtmbuylocalmarker.e;

public interface DataListener<T> {
	
	public void onConfirm(T data);
	
	public void onCancel(T data);
}
