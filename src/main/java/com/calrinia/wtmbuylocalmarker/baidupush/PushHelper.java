/*
 * Holds static helpers for the push SDK. They read string values from the manifest's application
 * meta-data, register a custom notification look, and record whether the device is bound to the
 * push service. MyPushMessageReceiver calls saveBindState when a bind or unbind callback reports
 * errorCode 0, so the stored "bind_flag" follows the last successful result.
 */
package com.calrinia.wtmbuylocalmarker.baidupush;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.calrinia.wtmbuylocalmarker.R;

public class PushHelper {

    /**
     * Returns null when context or key is null, when the package has no meta-data, when the key is
     * absent or maps to a non-string value, or when the package lookup throws.
     */
    public static String getMetaDataValue(Context context, String key) {
        String result = null;
        if ((context == null) || (key == null)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = null;
            if (info != null) {
                metaData = info.metaData;
            }
            if (metaData != null) {
                result = metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;

    }

    public static void initNotificationBuilder(Context context) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // Layout and view ids are looked up by name at run time, and getIdentifier returns 0 for
        // any name the package does not define.
        CustomPushNotificationBuilder b = new CustomPushNotificationBuilder(res.getIdentifier(
                "notification_custom_builder", "layout", packageName), res.getIdentifier("notification_icon", "id",
                                                                                         packageName),
                                                                         res.getIdentifier("notification_title", "id",
                                                                                           packageName),
                                                                         res.getIdentifier("notification_text", "id",
                                                                                           packageName));
        // Auto-cancel removes the notification once it is tapped, and the default vibration is
        // used while sound comes from the custom URI below.
        b.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        b.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        b.setStatusbarIcon(context.getApplicationInfo().icon);
        // change the build icon
        b.setLayoutDrawable(res.getIdentifier("icon_notification", "drawable", packageName));
        b.setNotificationSound(Uri.parse("android.resource://" + packageName + "/" + R.raw.notify).toString());
        // Registers the builder with the push SDK under builder id 1.
        PushManager.setNotificationBuilder(context, 1, b);
    }

    public static void saveBindState(Context context, boolean isBind) {
        // Stores "ok" for bound and "not" for unbound, not a boolean.
        String bindFlag = (isBind) ? "ok" : "not";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bind_flag", bindFlag);
        // commit writes synchronously and its success result is ignored.
        editor.commit();
    }

}
