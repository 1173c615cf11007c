package com.calrinia.wtmbuylocalmarker.e;

public interface ActionListener {

	public void onImagesChanged();
	
	public void onSelect(String title);

}
