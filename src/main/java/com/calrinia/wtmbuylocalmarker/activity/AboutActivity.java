/*
 * Shows the app name with its version and lets the user check for updates. onCreate starts an
 * update check and registers an UpdateCheckListener that reports results in the check-update tip
 * text. Tapping the check-update row asks that same listener to check again.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

/**
 * Shows the app version and the update status; an UpdateCheckListener receives the update check
 * results.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private UpdateCheckListener updateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The listener is created first because both the update agent registration below and
        // onClick rely on this one instance.
        updateListener = new UpdateCheckListener((TextView) findViewById(R.id.check_update_tips));
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateListener(updateListener);
        HeaderView headerView = ((HeaderView) findViewById(R.id.header));
        headerView.setTitle(R.string.title_about, -1);
        findViewById(R.id.check_update_layout).setOnClickListener(this);
        TextView versionText = ((TextView) findViewById(R.id.versionCode));
        String versionName = NetworkUtil.getVersionName(this);
        // The label is the app name followed directly by "V" and the version name, so a version
        // name of 1.2 shows as the app name plus "V1.2".
        versionText.setText(getString(R.string.app_name) + "V" + versionName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_update_layout) {
            updateListener.check(this);
        }
    }
}
