package com.calrinia.wtmbuylocalmarker.e;

public interface DataListener<T> {
	
	public void onLoad(T data);
	
	public void onUpdate(T data);
}
