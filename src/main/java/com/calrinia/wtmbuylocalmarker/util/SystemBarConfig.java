/*
 * Decides once, in the constructor, whether a navigation bar is present. It then answers size
 * questions from the framework's dimension resources, read at the time of each call and so
 * following the current orientation. Results are in pixels and are 0 when there is no navigation
 * bar or the resource is not found.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and position of the system bars, read from the framework's dimensions.
 */
public class SystemBarConfig {

    private final Resources res;
    private final boolean hasNavigationBar;

    public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
        res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource counts as no bar.
        boolean show = id != 0 && res.getBoolean(id);
        // qemu.hw.mainkeys "1" means hardware keys and no bar, "0" forces the bar.
        if ("1".equals(StatusBarTintHelper.mainKeysProperty)) {
            show = false;
        } else if ("0".equals(StatusBarTintHelper.mainKeysProperty)) {
            show = true;
        }
        hasNavigationBar = show;
    }

    private int dimen(String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so an absent dimension gives 0 instead of a
        // resource lookup exception.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private boolean isPortrait() {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    public int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    /** Tablets (smallest width 600dp) and phones in portrait have the bar at the bottom. */
    public boolean isNavigationAtBottom() {
        return res.getConfiguration().smallestScreenWidthDp >= 600 || isPortrait();
    }

    public int getNavigationBarHeight() {
        // The height resource is picked per orientation at call time, so the result changes after
        // rotation.
        return hasNavigationBar ? dimen(isPortrait() ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
    }

    public int getNavigationBarWidth() {
        return hasNavigationBar ? dimen("navigation_bar_width") : 0;
    }
}
