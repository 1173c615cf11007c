package com.calrinia.wtmbuylocalmarker.baidupush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.calrinia.wtmbuylocalmarker.enums.PushType;
import com.calrinia.wtmbuylocalmarker.util.Logger;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * 绑定请求的结果通过onBind返回。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // The ids and error code go to the error log on every bind, successful or not.
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId + " requestId=" + requestId;
        // 记录日志
        Logger.logError(TAG, responseString);
        // Only errorCode 0 stores the bound state; a failed bind leaves any earlier "bind_flag"
        // value as it was.
        if (errorCode == 0) {
            // 绑定成功
            PushHelper.saveBindState(context, true);
        }
        // The ids are stored and forwarded on every bind result, failed ones included. Note the
        // argument order: SessionStore takes userId first, MemberRequests takes channelId first.
        SessionStore.savePushIds(userId, channelId);
        MemberRequests.savePushIds(channelId, userId);
    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContent
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent="
                + customContent;
        Logger.logDebug(TAG, notifyString);

        // A click with null or empty custom content is only logged and opens no screen.
        if (!TextUtils.isEmpty(customContent)) {
            openTargetFromPush(context, customContent);
        }
    }

    /**
     * 接收通知到达的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContent
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {

    }

    /**
     * setTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
                + failTags + " requestId=" + requestId;
        Logger.logDebug(TAG, responseString);

        logTagResult(context, responseString);
    }

    /**
     * delTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {

    }

    /**
     * listTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Logger.logDebug(TAG, responseString);
        // Only a successful unbind (0) stores the unbound state; a failed unbind keeps the
        // previous flag.
        if (errorCode == 0) {
            // 解绑定成功
            PushHelper.saveBindState(context, false);
        }
        logTagResult(context, responseString);
    }

    private void logTagResult(Context context, String responseString) {
    }

    /**
     * 处理推送通知操作
     * 
     * @param context
     *            上下文
     * @param pushData
     *            推送的自定义内容（json字符串）
     */
    private void openTargetFromPush(Context context, String pushData) {

        // Malformed custom content, or a field of the wrong type, ends here; the stack trace is
        // printed and the click is otherwise ignored.
        try {

            JSONObject js = new JSONObject(pushData);
            String pushType = null;
            // A missing or JSON-null "pushType" leaves pushType null, so nothing is opened.
            if (!js.isNull("pushType")) {
                pushType = js.getString("pushType");
            }
            if (pushType == null) {
                return;
            }
            // If the process is alive, screens are started directly with a back stack. Otherwise
            // the launcher activity is started and receives the target in "launchBundle".
            if (NavigationUtils.isAppAlive(context, context.getPackageName())) {
                Intent[] intents;
                Intent firstIntent = new Intent(context, WtmLocalMainActivity.class);
                // A receiver context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                firstIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // On this path only MEMBER_CREATE_ORDER with a non-null orderId opens anything;
                // other push types start no activity.
                if (PushType.MEMBER_CREATE_ORDER.getType().equals(pushType) && !js.isNull("orderId")) {
                    Intent secondIntent = new Intent(context, OrderDetailActivity.class);
                    String orderNo = js.getString("orderId");
                    secondIntent.putExtra("orderTo", "16");
                    secondIntent.putExtra("orderId", orderNo);
                    // Main screen first and order detail second, so Back from the detail returns
                    // to the main screen.
                    intents = new Intent[] { firstIntent, secondIntent };
                    context.startActivities(intents);
                }

            } else {
                Logger.logError("PushReceiver", "the app process is dead");
                // our app process has get killed, so relaunch
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle = new Bundle();
                // pushType is put in the bundle for every type, even when no order fields follow.
                bundle.putString("pushType", pushType);
                if (PushType.MEMBER_CREATE_ORDER.getType().equals(pushType) && !js.isNull("orderId")) {
                    String orderNo = js.getString("orderId");
                    bundle.putString("orderTo", "16");
                    // This key is "OrderID", while the live path uses "orderId". Whatever reads
                    // "launchBundle" must use this spelling.
                    bundle.putString("OrderID", orderNo);
                }
                launchIntent.putExtra("launchBundle", bundle);
                context.startActivity(launchIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
