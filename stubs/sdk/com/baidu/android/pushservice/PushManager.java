// Stand-in for the Baidu Cloud Push SDK's PushManager. startWork binds at once: it generates an app id from the
// api key and a user id and channel id, and sends the bind result as the push service would, a broadcast
// (PushMessageReceiver.ACTION_RECEIVE, method_bind) to the app's own package. A missing api key binds with error 1.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PushManager {
    private static final Random RANDOM = new Random();
    /** Notification builders by id, as set by the app. */
    public static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    public static void startWork(Context context, int loginType, String apiKey) {
        boolean ok = !TextUtils.isEmpty(apiKey);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, ok ? 0 : 1)
                .putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        if (ok) {
            intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, String.valueOf(apiKey.hashCode() & 0x7fffffff))
                    .putExtra(PushMessageReceiver.EXTRA_USER_ID, String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE))
                    .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE));
        }
        context.sendBroadcast(intent);
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
