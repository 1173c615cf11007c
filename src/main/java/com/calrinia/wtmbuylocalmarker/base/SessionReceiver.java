/*
 * Handles session broadcasts for the resumed BaseActivity. Relogin dismisses the loading dialog,
 * shows a session-expired toast, clears the stored open id and opens login. Server close shows a
 * notice dialog. Any other action, including nophone, does nothing here.
 */
package com.calrinia.wtmbuylocalmarker.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.LoginActivity;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SessionReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    SessionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.calrinia.action.relogin")) {
            LoadingDialogUtil.dismiss();
            ToastUtils.showLongToast(R.string.session_expired);
            SessionStore.clearOpenId();
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            // LoginActivity gets sign 4, and request code 10 sends its result to the hosting
            // activity's onActivityResult.
            loginIntent.putExtra("sign", 4);
            activity.startActivityForResult(loginIntent, 10);
        } else if (intent.getAction().equals("com.calrinia.action.server.close")) {
            LoadingDialogUtil.dismiss();
            // A new dialog is created only when none exists or the previous one was dismissed, so
            // repeated broadcasts never stack dialogs.
            if (activity.serverCloseDialog == null || !activity.serverCloseDialog.isShowing()) {
                activity.serverCloseDialog = DialogHelper.showDialogFromResource(activity, R.string.server_closed,
                                                                                 new ServerCloseListener(this));
            }
        }
    }
}
