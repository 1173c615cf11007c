// Stand-in for the Baidu Cloud Push SDK's PushMessageReceiver: a BroadcastReceiver that turns the push
// service's broadcasts (sent here by the stand-in PushManager, or by a test) into the callbacks below.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String ACTION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    /** ACTION_RECEIVE extras: method (METHOD_BIND or METHOD_UNBIND), error_code, app_id, user_id, channel_id, request_id. */
    public static final String EXTRA_METHOD = "method", METHOD_BIND = "method_bind", METHOD_UNBIND = "method_unbind";
    public static final String EXTRA_ERROR_CODE = "error_code", EXTRA_APP_ID = "app_id", EXTRA_USER_ID = "user_id",
            EXTRA_CHANNEL_ID = "channel_id", EXTRA_REQUEST_ID = "request_id";
    /** ACTION_MESSAGE: message, custom_content; ACTION_CLICK and ACTION_ARRIVED: title, description, custom_content. */
    public static final String EXTRA_MESSAGE = "message", EXTRA_TITLE = "title", EXTRA_DESCRIPTION = "description",
            EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(), custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_RECEIVE.equals(action)) {
            int error = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
            // Only bind and unbind results reach the callbacks here; the SDK also reports tag
            // results through onSetTags, onDelTags and onListTags, which this receiver never
            // calls.
            if (METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
                onBind(context, error, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
                        intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
            } else if (METHOD_UNBIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
                onUnbind(context, error, requestId);
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), custom);
        } else if (ACTION_ARRIVED.equals(action)) {
            onNotificationArrived(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), custom);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
