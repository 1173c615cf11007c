package com.calrinia.wtmbuylocalmarker.model;

import com.calrinia.wtmbuylocalmarker.WtmApplication;
import com.calrinia.wtmbuylocalmarker.util.HttpUploader;
import com.calrinia.wtmbuylocalmarker.util.ImageCompressor;
import com.calrinia.wtmbuylocalmarker.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes requests from the owner's queue one at a time, uploads them, and posts the outcome to the
 * owner's Handler.
 */
class QueueWorker implements Runnable {
	final UploadQueue owner;

	QueueWorker(UploadQueue uploadQueue) {
		this.owner = uploadQueue;
	}

	@Override
	public void run() {
		while (owner.running) {
			// This logs on every pass of the loop, including after each wake-up.
			Logger.logDebug("request thread running, time=" + System.currentTimeMillis());
			synchronized (owner.queue) {
				// wait() releases the lock until enqueue or stop() notifies. The continue re-checks running,
				// so stop() ends the loop after the next wake-up. An interrupt is printed and the
				// loop resumes.
				if (owner.queue.size() <= 0 && owner.running) {
					try {
						owner.queue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
			}
			UploadRequest request;
			synchronized (owner.queue) {
				// The queue may have been emptied between the two locked blocks, so its size is
				// checked again before removing.
				if (owner.queue.size() <= 0) {
					continue;
				}
				request = owner.queue.remove(0);
			}
			if (request != null) {
				// result[0]: status code, result[1]: response body (null on failure)
				Object[] result = {0, null};
				List<File> compressedFiles;
				// Any other field skips the upload and leaves result as {0, null}, which is
				// reported as an error with code 0.
				if ("post_image_file".compareToIgnoreCase(request.getFileField()) == 0) {
					compressedFiles = new ArrayList<File>();
					int index = 0;
					for (File file : request.getFiles()) {
						// Each file is passed with its position, and the compressed list keeps the
						// original order.
						compressedFiles.add(ImageCompressor.compress(WtmApplication.getInstance(), file, index));
						index++;
					}
					HttpUploader.postMultipart(request.getUrl(), compressedFiles, request.getParams(), result);
				} else {
					compressedFiles = null;
				}
				int code = (Integer) result[0];
				String message = (String) result[1];
				if (request.getCallback() != null) {
					try {
						// Success depends only on a non-null body, never on the status code.
						if (message == null) {
							owner.handler.post(new ErrorNotifier(this, request, code, message));
						} else {
							owner.handler.post(new SuccessNotifier(this, request, code, message));
						}
					} catch (Exception e) {
						e.printStackTrace();
						owner.handler.post(new ExceptionNotifier(this, request, code, message));
					} finally {
						// temporary compressed copies are removed once the result is delivered
						if (compressedFiles != null && compressedFiles.size() > 0) {
							for (File file : compressedFiles) {
								file.delete();
							}
						}
						owner.handler.post(new FinishNotifier(this, request));
					}
				} else {
					Logger.logDebug("request callback is null,url=" + request.getUrl());
				}
			}
		}
	}
}
