// Stand-in for the Umeng update SDK's UmengUpdateAgent. There is no update server here: a check answers
// "no newer version" unless a test sets setHasUpdate(true). The answer reaches the listener on the main thread
// after the call returns; with auto popup on, a newer version is also shown in a dialog.
package com.umeng.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static boolean hasUpdate, autoPopup = true;
    private static UmengUpdateListener listener;

    /** Test hook: whether the next checks find a newer version. */
    public static void setHasUpdate(boolean value) { hasUpdate = value; }

    public static void setUpdateAutoPopup(boolean value) { autoPopup = value; }

    /** The stand-in checks over any network, so this setting changes nothing. */
    public static void setUpdateOnlyWifi(boolean value) { }

    public static void setUpdateListener(UmengUpdateListener l) { listener = l; }

    public static void update(final Context context) {
        final UpdateResponse response = new UpdateResponse(hasUpdate);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onUpdateReturned(response.hasUpdate ? 0 : 1, response);
                if (response.hasUpdate && autoPopup && context instanceof Activity && !((Activity) context).isFinishing())
                    new AlertDialog.Builder(context).setMessage("发现新版本").setPositiveButton("确定", null).show();
            }
        });
    }
}
