package com.calrinia.wtmbuylocalmarker.model;

/**
 * Plain bean of four strings (label, detail, image URL and target) whose getters and setters
 * neither check nor convert, so every field stays null until set.
 */
public class ValueBean {
	private String label;
	private String detail;
	private String imageUrl;
	private String target;

	public String getLabel(){
		return label;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getDetail(){
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
