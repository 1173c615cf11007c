/*
 * Holds the last camera capture path in a static field that other code in this package writes and
 * getCapturePath hands back.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;

public class PhotoPathUtil {

    /** Set by ImageUtil.takePhoto. */
    static String capturePath = "";

    /**
     * The file the camera was last asked to write, the same path ImageUtil.takePhoto returned.
     */
    public static String getCapturePath(Activity activity) {
        return capturePath;
    }
}
