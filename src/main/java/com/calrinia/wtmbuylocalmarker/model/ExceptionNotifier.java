/*
 * Runnable that passes a code and message to the request callback's deliverFailure; QueueWorker
 * posts it when posting the success or error notice throws.
 */
package com.calrinia.wtmbuylocalmarker.model;

class ExceptionNotifier implements Runnable {
	final QueueWorker owner;
	final UploadRequest request;
	final int code;
	final String message;

	ExceptionNotifier(QueueWorker queueWorker, UploadRequest uploadRequest,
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
