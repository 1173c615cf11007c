/*
 * Runnable that passes the status code and response body to the request callback's deliverSuccess;
 * QueueWorker posts it whenever an upload returns a non-null body.
 */
package com.calrinia.wtmbuylocalmarker.model;

class SuccessNotifier implements Runnable {
	final QueueWorker owner;
	final UploadRequest request;
	final int code;
	final String message;

	SuccessNotifier(QueueWorker queueWorker, UploadRequest uploadRequest,
			int code, String message) {
		this.owner = queueWorker;
		this.request = uploadRequest;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		this.request.getCallback().deliverSuccess(this.code, this.message);
	}
}
