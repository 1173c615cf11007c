/*
 * Runnable that passes a code and message to the request callback's deliverFailure; QueueWorker
 * posts it to the queue's handler when an upload returns no body.
 */
package com.calrinia.wtmbuylocalmarker.model;

class ErrorNotifier implements Runnable {
	final QueueWorker owner;
	final UploadRequest request;
	final int code;
	final String message;

	ErrorNotifier(QueueWorker queueWorker, UploadRequest uploadRequest,
			int code, String message) {
		this.owner = queueWorker;
		this.request = uploadRequest;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		this.request.getCallback().deliverFailure(this.code, this.message);
	}
}
