/*
 * Shows a short or long toast from a string resource id or plain text, always with the application
 * context, so callers need no Activity. Toast.makeText needs a Looper on the calling thread.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.widget.Toast;

import com.calrinia.wtmbuylocalmarker.WtmApplication;

public class ToastUtils {

    public static void showShortToast(int stringRes){
        Toast.makeText(WtmApplication.getInstance(),stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String string){
        Toast.makeText(WtmApplication.getInstance(),string, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int stringRes){
        Toast.makeText(WtmApplication.getInstance(),stringRes, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String string){
        Toast.makeText(WtmApplication.getInstance(),string, Toast.LENGTH_LONG).show();
    }
}
