/*
 * Result listener for the Umeng update agent, shared by automatic checks and checks the user
 * starts. check registers this object as the agent's listener and starts a check; onUpdateReturned
 * then updates the optional status label and, for a user-started check only, shows a toast once.
 * The checkingUpdate flag is the only state carried from one call to the other.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Context;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * Receives the update check results for the about and settings screens: the status label (about
 * only) and, for a check the user started, the "latest version" toast. A newer version is shown by
 * the update dialog.
 */
class UpdateCheckListener implements UmengUpdateListener {

    /**
     * Null on screens that have no status label; both branches test it before writing to it.
     */
    private final TextView updateStatusView;
    private boolean checkingUpdate = false;

    UpdateCheckListener(TextView updateStatusView) {
        this.updateStatusView = updateStatusView;
    }

    /** A check the user started. */
    void check(Context context) {
        // Marks a check the user started, so the next "latest version" result also shows a
        // toast once.
        checkingUpdate = true;
        UmengUpdateAgent.setUpdateListener(this);
        UmengUpdateAgent.update(context);
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        //没有网络的情况下不执行操作
        if (!NetworkUtil.isNetworkAvailable()) {
            // Without a network the result is dropped entirely: the label does not change and
            // checkingUpdate stays set, so the next no-update result will still show the toast.
            return;
        }

        // updateStatus is not read. The branch depends only on updateInfo.hasUpdate, so updateInfo
        // must not be null when the network is available.
        if (updateInfo.hasUpdate) {
            if (updateStatusView != null) {
                updateStatusView.setText("有新版本");
                updateStatusView.setTextColor(updateStatusView.getResources().getColor(R.color.orange));
            }
        } else {
            if (checkingUpdate) {
                // Cleared at once so results from later automatic checks stay silent.
                checkingUpdate = false;
                ToastUtils.showLongToast("已是最新版本");
            }
            if (updateStatusView != null) {
                updateStatusView.setText("已是最新版本");
                updateStatusView.setTextColor(updateStatusView.getResources().getColor(R.color.black_2));
            }
        }
    }
}
