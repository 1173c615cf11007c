/*
 * Runnable that calls the request callback's onFinish; QueueWorker posts it last, after the result
 * notice and temporary-file cleanup.
 */
package com.calrinia.wtmbuylocalmarker.model;

class FinishNotifier implements Runnable {
	final QueueWorker owner;
	final UploadRequest request;

	FinishNotifier(QueueWorker queueWorker, UploadRequest uploadRequest) {
		this.owner = queueWorker;
		this.request = uploadRequest;
	}

	@Override
	public void run() {
		this.request.getCallback().onFinish();
	}
}
