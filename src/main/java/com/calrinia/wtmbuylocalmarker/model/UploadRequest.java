/*
 * Describes one upload: the full URL, form params, files and the callback that receives the
 * result. The constructor always sets the file field to post_image_file, which is the only value
 * QueueWorker compresses and posts.
 */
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
	private HashMap<String, String> params = null;
	private List<File> files;
	private ParsingCallback<?> callback;

	public UploadRequest(String urlPattern, HashMap<String, String> params, List<File> files, ParsingCallback<?> callback) {
		this.params = params;
		this.files = files;
		this.fileField = "post_image_file";
		this.callback = callback;
		this.buildUrl(urlPattern);
	}

	private void buildUrl(String urlPattern) {
		// Plain concatenation: the application instance must already exist, and a server_url
		// ending in "/" joined to a pattern starting with "/" gives a double slash.
		this.url = WtmApplication.getInstance().getString(R.string.server_url) + urlPattern;
	}

	public ParsingCallback<?> getCallback() {
		return callback;
	}

	public String getFileField() {
		return fileField;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public List<File> getFiles() {
		return files;
	}
}
