/*
 * Lazy singleton around one UploadQueue. The queue is created together with the manager, so the
 * first getInstance call decides on which thread it is built.
 */
package com.calrinia.wtmbuylocalmarker.util;

import com.calrinia.wtmbuylocalmarker.model.UploadQueue;

/**
 * Holds the app's upload queue. First used on the main thread, where the queue's result handler
 * has to live.
 */
public class NetworkManager {

    private static NetworkManager instance;
    private final UploadQueue uploadQueue = new UploadQueue();

    /**
     * Being synchronized, two threads can never create two managers and so two queues.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /** The queue's worker thread is started with it and waits for requests. */
    public UploadQueue getUploadQueue() {
        return uploadQueue;
    }
}
