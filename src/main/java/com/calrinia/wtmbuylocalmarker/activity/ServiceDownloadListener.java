/*
 * Download listener for ApplyServieceActivity's web view. It hands each download URL to an
 * ACTION_VIEW intent, so the activity saves nothing itself and ignores the user agent, MIME type
 * and content length.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the agreement page is handed to another app (the browser) to fetch.
 */
class ServiceDownloadListener implements DownloadListener {
    final ApplyServieceActivity activity;

    ServiceDownloadListener(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
