/*
 * Limits how many image downloads run at once by comparing activeCount with maxConcurrent, which
 * is 3. Requests beyond that limit wait in first-in, first-out order. load builds a
 * DownloadRequest and either starts it as a DownloadTask or queues it. Each task reports back
 * through onTaskFinished, which frees a slot and starts the oldest waiting request. The single
 * shared instance holds one listener field, and each load call overwrites it.
 */
package com.veldera.hiring.network;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    private static ImageLoader instance = null;
    ImageLoadListener listener;

    private Vector<DownloadRequest> pendingRequests = new Vector<DownloadRequest>();
    private Vector<DownloadTask> activeTasks = new Vector<DownloadTask>();
    private int activeCount = 0;
    private int maxConcurrent = 3;

    /**
     * Creates the shared instance on first use. The second check inside the class lock stops a
     * thread that waited on the lock from building another instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private void startOrQueue(DownloadRequest request) {
        // For example, with 3 tasks already active, a fourth request is appended to
        // pendingRequests instead of starting.
        if (activeCount >= maxConcurrent) {
            pendingRequests.addElement(request);
        } else {
            DownloadTask task = new DownloadTask(this);
            task.start(request);
            activeTasks.addElement(task);
            activeCount += 1;
        }
    }

    private DownloadRequest peekPendingRequest() {
        if (pendingRequests.size() > 0) {
            return pendingRequests.elementAt(0);
        }
        return null;
    }

    /**
     * Called when a task ends. Example: activeCount drops from 3 to 2, then the head of the queue
     * is removed and started, which brings activeCount back to 3.
     */
    public void onTaskFinished(DownloadTask task) {
        activeTasks.removeElement(task);
        activeCount -= 1;
        DownloadRequest req = peekPendingRequest();
        if (req != null && activeCount < maxConcurrent) {
            pendingRequests.removeElement(req);
            startOrQueue(req);
        }
    }

    public void load(String url, String fileName, TextView progressView, ImageView statusView, ImageLoadListener listener) {
        // Replaces the listener used for every request, including ones that are already queued or
        // running.
        this.listener = listener;
        DownloadRequest req = new DownloadRequest(this, url, fileName, progressView, statusView);
        startOrQueue(req);
    }

}
