/*
 * Drives WebActivity's WebView. A loading dialog shows when a page starts and is dismissed when it
 * finishes. A load error cancels the activity's delayed task and shows the error view. Link taps
 * are filtered: tel: links open a confirm dialog, while mqqwpa: links, the download page and
 * .MP3/.MP4 URLs go to an external app by ACTION_VIEW. Every other URL loads in the WebView.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LoadingDialogUtil.show(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	/*
	 * 加载失败时，移除任务，显示失败页面
	 */
        activity.handler.removeCallbacks(activity.delayedTask);
        activity.showErrorView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        if (url.startsWith("tel:")) {
            // Handle tel: links ourselves
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setPositiveListener(new DialNumberListener(this, url));

            dialog.setNegativeListener(new DismissDialogListener(this, dialog));

            // substring(4) drops the "tel:" prefix; for example "tel:123456" is shown as "123456".
            dialog.setMessage("当前号码：\r\n" + url.substring(4));
            dialog.show();

        } else if (url.startsWith("mqqwpa:") || url.contains("upload/system/download/d.html?") || url.endsWith(".MP3") || url.endsWith(".MP4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent; catching it turns the tap into a toast instead of a crash.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showLongToast("手机未安装可打开该链接的应用");
            }
            handled = true;

        } else {
            // Returning false lets the WebView load the URL itself.
            handled = false;
        }

        return handled;
    }
}
