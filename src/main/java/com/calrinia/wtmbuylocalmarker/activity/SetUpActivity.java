/*
 * Routes taps on five settings rows. Feedback opens the feedback agent's screen, about starts
 * AboutActivity, and version check runs UpdateCheckListener. Cache clearing and logout each go
 * through a confirmation dialog whose listeners get this activity. logout, clearCache and
 * clearCacheDir are not private, so classes outside this one can call them. clearCache uses
 * startTime and handler to keep the loading dialog up for a minimum time.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.CommonParams;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.io.File;

/**
 * Settings screen: about, feedback, cache clearing, update check and logout.
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener {

	long startTime;
	/**
	 * Built on the first tap and reused afterwards, keeping its title, message and listeners.
	 */
	CustomDialog clearCacheDialog;

	private void initView() {
		((HeaderView) findViewById(R.id.headerView_set_up)).setTvMidText("设置");
		findViewById(R.id.rl_about).setOnClickListener(this);
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.rl_memory_manager).setOnClickListener(this);
		findViewById(R.id.rl_unregister_session).setOnClickListener(this);
		findViewById(R.id.rl_version_double_check).setOnClickListener(this);
	}

	final void logout() {

		// GET request with the shared default parameters; LogoutCallback receives the reply.
		ApiClient.get("/loginReg/appLogout.html", CommonParams.defaultParams, new LogoutCallback(this));
	}

	final void clearCache() {
		// The files inside the cache folder are deleted first, so the wait below only covers
		// whatever time is left.
		NetworkUtil.deleteFilesIn(new File(NetworkUtil.getCacheDirPath(this)));
		long current = System.currentTimeMillis();
		// keep the loading dialog visible for at least two seconds
		if (current - startTime < 2000) {

			// Example: 500 ms after startTime, dismissal is delayed by 1500 ms and left to
			// ClearCacheDoneRunnable; after 2500 ms the dialog is dismissed at once.
			handler.postDelayed(new ClearCacheDoneRunnable(this), 2000 - (current - startTime));
		} else {

			LoadingDialogUtil.dismiss();

		}

	}

	private Handler handler = new Handler();

	final void clearCacheDir() {

		// Unlike clearCache, this deletes the directory from getCachePath itself and does not
		// touch the loading dialog.
		NetworkUtil.deleteDir(new File(NetworkUtil.getCachePath(this)));

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_feedback) {

			FeedbackAgent feedbackAgent = new FeedbackAgent(SetUpActivity.this);
			feedbackAgent.startFeedbackActivity();
		} else if (v.getId() == R.id.rl_memory_manager) {
			if (clearCacheDialog == null) {
				clearCacheDialog = new CustomDialog(this);
				clearCacheDialog.setTitleText("提示");
				clearCacheDialog.setMessage("确定要清除缓存吗?");
				clearCacheDialog.setPositiveListener(new ClearCacheClickListener(this));
				clearCacheDialog.setNegativeListener(new ClearCacheCancelClickListener(this));

			}
			clearCacheDialog.show();
		} else if (v.getId() == R.id.rl_about) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (v.getId() == R.id.rl_unregister_session) {

			// A new logout dialog is built on every tap, and both of its listeners receive it.
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setMessage("确定退出当前帐号？");
			dialog.setPositiveListener(new LogoutConfirmClickListener(this, dialog));
			dialog.setNegativeListener(new LogoutCancelClickListener(this, dialog));
			dialog.show();
		} else if (v.getId() == R.id.rl_version_double_check) {
			// The listener is constructed with null and runs its check from this activity.
			new UpdateCheckListener(null).check(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_up);
		initView();
	}
}
