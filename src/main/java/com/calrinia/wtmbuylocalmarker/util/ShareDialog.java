/*
 * Builds a share dialog once in init, then sends every click through one listener. The dialog's
 * own buttons send a web-page message to WeChat (chat or moments) or a text message to Weibo. Any
 * other view this listener is attached to opens the dialog. init must run before the first click,
 * because onClick reads the dialog and the share fields init stores. When the SDK's boolean result
 * reports a failed send, a toast is shown instead.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 分享对话框：微信好友、微信朋友圈、新浪微博。A click on any other view (the caller's share button) shows it.
 */
public class ShareDialog implements View.OnClickListener {
    private Activity activity;
    private String content, title, url;
    private int logoResId;
    private Dialog dialog;

    public void init(Activity activity, String content, String title, String url, String imgUrl, int logoResId) {
        this.activity = activity;
        this.content = content;
        this.title = title;
        this.url = url;
        this.logoResId = logoResId;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_share);
        // Every button of the layout shares this listener, so onClick tells them apart by view id.
        for (int id : new int[] { R.id.share_wechat, R.id.share_wechat_moments, R.id.share_weibo, R.id.share_cancel }) {
            dialog.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat || id == R.id.share_wechat_moments) {
            dialog.dismiss();
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
            msg.title = title;
            msg.description = content;
            msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), logoResId));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request id, so each send gets its
            // own.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Both WeChat buttons use this one branch and differ only in scene: share_wechat goes
            // to a chat, the other button to moments.
            req.scene = id == R.id.share_wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            if (!new WeChatHelper(activity).getWxApi().sendReq(req)) {
                ToastUtils.showLongToast("手机未安装微信");
            }
        } else if (id == R.id.share_weibo) {
            dialog.dismiss();
            TextObject text = new TextObject();
            // Weibo gets plain text only, joining title, content and url with single spaces.
            text.text = title + " " + content + " " + url;
            SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
            req.multiMessage = new WeiboMultiMessage();
            req.multiMessage.textObject = text;
            if (!WeiboShareHelper.create(activity).getWeiboApi().sendRequest(activity, req)) {
                ToastUtils.showLongToast("手机未安装微博");
            }
        } else if (id == R.id.share_cancel) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
