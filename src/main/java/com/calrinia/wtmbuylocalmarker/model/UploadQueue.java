/*
 * Feeds one background QueueWorker thread, which the constructor starts. enqueue appends under the
 * list lock and wakes the worker. stop drops pending requests and wakes the worker so it exits,
 * after which enqueue returns false.
 */
package com.calrinia.wtmbuylocalmarker.model;

import android.os.Handler;

import java.util.ArrayList;

public class UploadQueue {
	ArrayList<UploadRequest> queue = new ArrayList<UploadRequest>();
	volatile boolean running = true;
	/**
	 * The Handler binds to the constructing thread's Looper, so the notifiers run on that thread.
	 */
	Handler handler = new Handler();
	private Runnable worker = new QueueWorker(this);

	public UploadQueue() {
		startThread();
	}

	private void startThread() {
		new Thread(worker).start();
	}

	public void stop() {
		running = false;
		synchronized (queue) {
			while (queue.size() > 0) {
				queue.remove(0);
			}
			queue.notifyAll();
		}
	}

	public boolean enqueue(UploadRequest r) {
		if (!running) {
			return false;
		}
		synchronized (queue) {
			queue.add(r);
			queue.notifyAll();
		}
		return true;
	}
}
