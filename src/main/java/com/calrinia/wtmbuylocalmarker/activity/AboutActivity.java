package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

/**
 * Shows the app version and the update status, and receives the update check results as their
 * listener.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, UmengUpdateListener {

    private TextView updateStatusView;
    private boolean checkingUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This automatic check leaves checkingUpdate false, so a "latest version" result only
        // updates the label and shows no toast.
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateListener(this);
        HeaderView headerView = ((HeaderView) findViewById(R.id.header));
        headerView.setTitle(R.string.title_about, -1);
        findViewById(R.id.check_update_layout).setOnClickListener(this);
        TextView versionText = ((TextView) findViewById(R.id.versionCode));
        String versionName = NetworkUtil.getVersionName(this);
        versionText.setText(getString(R.string.app_name) + "V" + versionName);
        updateStatusView = (TextView) findViewById(R.id.check_update_tips);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_update_layout) {
            // Marks a check the user started, so the next "latest version" result also shows a
            // toast once.
            checkingUpdate = true;
            UmengUpdateAgent.update(this);
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        //没有网络的情况下不执行操作
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        if (updateInfo.hasUpdate) {
            updateStatusView.setText("有新版本");
            updateStatusView.setTextColor(getResources().getColor(R.color.orange));
        } else {
            if (checkingUpdate) {
                // Cleared at once so results from later automatic checks stay silent.
                checkingUpdate = false;
                ToastUtils.showLongToast("已是最新版本");
            }
            updateStatusView.setText("已是最新版本");
            updateStatusView.setTextColor(getResources().getColor(R.color.black_2));
        }
    }


}
