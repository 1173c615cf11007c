// Stand-in for the Baidu Cloud Push SDK's CustomPushNotificationBuilder: holds the custom notification layout,
// its view ids and the notification settings (the stand-in push service draws no notifications).
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder {
    public final int layoutId, iconViewId, titleViewId, textViewId;
    public int flags, defaults, statusbarIcon, layoutDrawable;
    public String sound;

    public CustomPushNotificationBuilder(int layoutId, int iconViewId, int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    public void setNotificationFlags(int flags) { this.flags = flags; }

    public void setNotificationDefaults(int defaults) { this.defaults = defaults; }

    public void setStatusbarIcon(int icon) { this.statusbarIcon = icon; }

    public void setLayoutDrawable(int drawable) { this.layoutDrawable = drawable; }

    public void setNotificationSound(String sound) { this.sound = sound; }
}
