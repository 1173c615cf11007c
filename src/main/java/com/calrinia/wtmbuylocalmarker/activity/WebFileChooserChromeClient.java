/*
 * Serves file input requests from the web page by showing a bottom photo-picker dialog, and also
 * records page load progress on the activity. Each of the three openFileChooser overloads answers
 * null when offline. Otherwise they all lead into the two-argument version, which stores the
 * upload callback on the activity for the dialog's listeners to answer.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;

/**
 * Web文件选择器回调对象
 */
class WebFileChooserChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebFileChooserChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress (0–100) is stored in progress, which WebLoadTimeoutRunnable compares against 65.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progress = newProgress;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An offline request is answered with null at once, so the page's callback is not left
        // waiting.
        if (NetworkUtil.isOffline()) {
            uploadMsg.onReceiveValue(null);
            return;
        }

        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        if (NetworkUtil.isOffline()) {
            uploadMsg.onReceiveValue(null);
            return;
        }

        // A callback still held from an earlier request is answered with null by deliverResult
        // before being replaced.
        if (activity.filePathCallback != null) {
            activity.deliverResult(null);
        }

        // Each request starts with optionChosen false and its own callback stored.
        activity.optionChosen = false;
        activity.filePathCallback = uploadMsg;

        // The dialog and its three listeners are built on the first request and reused after that.
        if (activity.photoPickerDialog == null) {
            activity.photoPickerDialog = new BottomMenuDialog(activity);
            activity.photoPickerDialog.setTitleText("选择图片");
            activity.photoPickerDialog.setSecondItemListener(
                    new FileChooserPickImageClickListener(this));
            activity.photoPickerDialog.setFirstItemListener(
                    new FileChooserTakePhotoClickListener(this));
            activity.photoPickerDialog.setOnDismissListener(
                    new FileChooserDismissListener(this));
        }

        activity.photoPickerDialog.show();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (NetworkUtil.isOffline()) {
            uploadMsg.onReceiveValue(null);
            return;
        }

        openFileChooser(uploadMsg, acceptType);
    }
}
