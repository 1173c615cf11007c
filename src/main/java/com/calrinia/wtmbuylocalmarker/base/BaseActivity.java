/*
 * Serves as the base for the app's activities. On creation it warns by toast when there is no
 * network and sets a grey status bar for all but three screens. While an activity is resumed, a
 * SessionReceiver listens for relogin, nophone and server-close broadcasts. The main activity also
 * passes new intents to the WeChat handler.
 */
package com.calrinia.wtmbuylocalmarker.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.Main2Activity;
import com.calrinia.wtmbuylocalmarker.activity.WebActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.calrinia.wtmbuylocalmarker.callback.Task;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.StatusBarUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.WeChatHelper;
import com.calrinia.wtmbuylocalmarker.util.WeiboShareHelper;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

/**
 * 基础业务类Activity
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Never used by the shown code.
     */
    private Handler handler = new Handler();
    private SessionReceiver sessionReceiver;
    /**
     * Public Task callback whose execute does nothing.
     */
    public Task callback = new BaseActivityCallback(this);
    /**
     * Shared with SessionReceiver, which checks it so only one server-closed dialog shows at a
     * time.
     */
    CustomDialog serverCloseDialog;

    private void registerSessionReceiver() {
        // Unregistering first keeps the receiver from being registered twice. Because this leaves
        // the field null, a fresh SessionReceiver is built on each call.
        unregisterSessionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calrinia.action.relogin");
        filter.addAction("com.calrinia.action.nophone");
        filter.addAction("com.calrinia.action.server.close");
        sessionReceiver = sessionReceiver != null ? sessionReceiver : new SessionReceiver(this);
        registerReceiver(sessionReceiver, filter);
    }

    private void unregisterSessionReceiver() {
        if (sessionReceiver != null) {
            unregisterReceiver(sessionReceiver);
            sessionReceiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShortToast("当前网络连接不可用，请打开网络连接");
        }
        if (this instanceof WtmLocalMainActivity) {
            WeiboShareHelper.create(BaseActivity.this).isWeiboSupported();
        }

        // Main2Activity, WtmLocalMainActivity and WebActivity skip the shared status bar setup.
        // Every other subclass gets the grey status bar of the main screen's non-home tabs.
        if (!(this instanceof Main2Activity) && !(this instanceof WtmLocalMainActivity)
                && !(this instanceof WebActivity)) {

            // Translucent status bars are requested only on KitKat (API 19) and later, and the
            // colour is applied on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setTranslucent(this, true);
            }
            StatusBarUtils.applyStatusBar(this, R.color.grey_color, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this instanceof WtmLocalMainActivity) {
            // setIntent makes getIntent return the new intent, so the WeChat SDK parses the
            // callback that just arrived rather than the launch intent.
            setIntent(intent);
            new WeChatHelper(this).handleIntent(getIntent(), wxEventHandler);
        }
    }

    /**
     * Initialized at construction, so it exists before any onNewIntent call routes WeChat
     * responses to it.
     */
    private IWXAPIEventHandler wxEventHandler = new WxEventHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so session broadcasts are handled only while this activity is in
        // the foreground.
        unregisterSessionReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSessionReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
