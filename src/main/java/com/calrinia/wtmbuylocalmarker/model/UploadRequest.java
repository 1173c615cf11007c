package com.calrinia.wtmbuylocalmarker.model;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.WtmApplication;
import com.calrinia.wtmbuylocalmarker.e.ParsingCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UploadRequest {
	private String url;
	private String fileField;
	private HashMap<String, String> headers = null;
	private List<File> files;
	private ParsingCallback<?> callback;

	/**
	 * The file field is always "post_image_file"; QueueWorker only compresses and uploads requests
	 * carrying that value.
	 */
	public UploadRequest(String urlPattern, HashMap<String, String> headers, List<File> files, ParsingCallback<?> callback) {
		this.headers = headers;
		this.files = files;
		this.fileField = "post_image_file";
		this.callback = callback;
		this.buildUrl(urlPattern);
	}

	/**
	 * The pattern is appended with no separator, so it must begin with "/" to form its own path
	 * segment.
	 */
	private void buildUrl(String urlPattern) {
		String fullUrl = WtmApplication.getInstance().getString(R.string.server_url) + urlPattern;
		this.url = fullUrl;
	}

	public ParsingCallback<?> getCallback() {
		return callback;
	}

	public String getFileField() {
		return fileField;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public String getUrl() {
		return url;
	}

	public List<File> getFiles() {
		return files;
	}
}
