/*
 * Draws views behind the system status and navigation bars of an activity whose window is
 * translucent. The constructor works out from the theme and the window flags which bars are
 * translucent. It then asks SystemBarConfig for bar sizes and placement and adds one hidden View
 * to the decor view for each translucent bar. The setters change colour, resource or visibility,
 * but only for bars that got a view; a bar that is not translucent ignores them. Window flags must
 * therefore be set before construction.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintHelper {

    static String mainKeysProperty;

    static {
        // Reads a system property through reflection on the hidden SystemProperties class. Below
        // KitKat, or on any Throwable, the field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Method getPro = Class.forName("android.os.SystemProperties").
                        getDeclaredMethod("get", String.class);
                getPro.setAccessible(true);
                mainKeysProperty = (String) getPro.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }

    private final SystemBarConfig config;
    private boolean translucentStatus;
    private boolean translucentNavigation;
    private View statusBarView;
    private View navBarView;

    private boolean statusBarVisible;
    private boolean navBarVisible;

    /**
     * On KitKat and later the theme attributes give the defaults, and a set FLAG_TRANSLUCENT_* bit
     * on the window forces a flag on. For example, a theme without translucent status but a window
     * with FLAG_TRANSLUCENT_STATUS still gets a status view. Below KitKat both flags stay false
     * and no views are added.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {
        // get the window
        Window win = activity.getWindow();
        // get the decor view.
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int[] attrs = new int[]{android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray typedArray = activity.obtainStyledAttributes(attrs);
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }

            WindowManager.LayoutParams winParam = win.getAttributes();
            final int statusBitMask = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParam.flags & statusBitMask) != 0) {
                translucentStatus = true;
            }
            final int navBitMask = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParam.flags & navBitMask) != 0) {
                translucentNavigation = true;
            }
        }
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        // With no navigation bar, no nav view is created and setNavBarVisible does nothing.
        if (!config.hasNavigationBar()) {
            // No navigation bar present
            translucentNavigation = false;
        }

        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNavigation) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        lp.gravity = Gravity.TOP;
        // When the navigation bar sits at the side, the status view stops short of it by the bar's
        // width so the two views don't overlap.
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            lp.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(-1728053248);
        // Added hidden, with a fixed background colour; setStatusBarVisible makes it show.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        final FrameLayout.LayoutParams lp;
        // A bottom bar gets a full-width strip as tall as the bar. A side bar gets a full-height
        // strip as wide as the bar, pinned right.
        if (config.isNavigationAtBottom()) {
            lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(
                    config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(lp);
        navBarView.setBackgroundColor(-1728053248);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }


    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }


    public void setStatusBarVisible(boolean statusBarVisible) {
        // The flag is recorded even when no status view exists. statusBarView is non-null only
        // when translucentStatus is true, hence the guard.
        this.statusBarVisible = statusBarVisible;
        if (translucentStatus) {
            statusBarView.setVisibility(statusBarVisible ? View.VISIBLE : View.GONE);
        }
    }


    public void setStatusBarResource(int res) {
        if (translucentStatus) {
            statusBarView.setBackgroundResource(res);
        }
    }


    public void setNavBarVisible(boolean navBarVisible) {
        this.navBarVisible = navBarVisible;
        if (translucentNavigation) {
            navBarView.setVisibility(navBarVisible ? View.VISIBLE : View.GONE);
        }
    }


}
