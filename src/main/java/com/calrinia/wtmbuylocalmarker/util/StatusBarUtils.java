/*
 * Applies the status-bar tint through StatusBarTintHelper and toggles the window's
 * translucent-status flag.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Shows the status view and hides the nav view. When trans is false, color is applied as a
     * drawable resource id.
     */
    public static void applyStatusBar(Activity activity, int color, boolean trans) {
        StatusBarTintHelper helper = new StatusBarTintHelper(activity);
        helper.setStatusBarVisible(true);
        helper.setNavBarVisible(false);
        if (trans)
            helper.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        else
            helper.setStatusBarResource(color);
    }

    /**
     * StatusBarTintHelper reads this flag when it is constructed, so call this first if
     * applyStatusBar is to find a translucent status bar.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucent(Activity activity, boolean visible) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int statusBitMask = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (visible)
            winParams.flags |= statusBitMask;
        else
            winParams.flags &= ~statusBitMask;
        win.setAttributes(winParams);
    }
}
