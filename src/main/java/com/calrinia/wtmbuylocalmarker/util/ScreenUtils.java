/*
 * Process-wide holder for the application's DisplayMetrics, giving screen width and height in
 * pixels and the density. The instance is built lazily from the application instance, and each
 * getter reloads the metrics if the field is null.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.calrinia.wtmbuylocalmarker.WtmApplication;

// 获取手机的一些参数
public class ScreenUtils {
    private Handler handler;
    private DisplayMetrics metrics;
    private static ScreenUtils instance = null;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the first getInstance
     * call must come from a thread that has one.
     */
    private ScreenUtils(Context context) {
        handler = new Handler();
        metrics = context.getResources().getDisplayMetrics();
    }


    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils(WtmApplication.getInstance());
        }
        return instance;
    }


    public int getWidth() {
        if (metrics == null) {
            metrics = WtmApplication.getInstance().getResources().getDisplayMetrics();
        }
        return metrics.widthPixels;
    }

    public int getHeight() {
        if (metrics == null) {
            metrics = WtmApplication.getInstance().getResources().getDisplayMetrics();
        }
        return metrics.heightPixels;
    }

    public float getDensity() {
        if (metrics == null) {
            metrics = WtmApplication.getInstance().getResources().getDisplayMetrics();
        }
        return metrics.density;

    }

    public DisplayMetrics getDisplayMetrics() {
        if (metrics == null) {
            metrics = WtmApplication.getInstance().getResources().getDisplayMetrics();
        }
        return metrics;
    }

}
