/*
 * Login screen. It pre-fills the saved user name and password, checks the typed values and posts
 * them to the login endpoint along with the device id. The register button opens the registration
 * screen for request code 1. When that screen returns OK, this activity passes on a result code
 * chosen by signType and closes. The third-party buttons bind the shared auth helpers to this
 * activity and hand them loginHandler. Every other activity result is forwarded to both helpers.
 * For WeChat, the fields wxAuthCode and waitingWxAuth let onResume close the loading dialog when
 * the user comes back without an authorization code.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.AuthManager;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.WeChatHelper;
import com.calrinia.wtmbuylocalmarker.util.WeiboAuthHelper;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

/**
 * 登录页面
 *
 * @className: LoginActivity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields are filled from SessionStore in initView and re-read and trimmed on every
     * sign-in tap.
     */
    EditText usernameEdit,passwordEdit;

    /**
     * 用户登录的用户名
     */
    String userName,password;

    /**
     * signType comes from the "sign" extra (default 0) and picks the result code after
     * registration. entryCode comes from the "code" extra (default -1).
     */
    int signType,entryCode;
    private String poiName;
    /**
     * Passed to each third-party authorize call so the auth results are delivered back to this
     * activity.
     */
    private Handler loginHandler = new LoginHandler(this);

    /**
     * Reset to null and the wait flag set to true just before WeChat login starts. If the code is
     * still null when onResume runs, the login is treated as abandoned.
     */
    private String wxAuthCode;
    private boolean waitingWxAuth = false;

    //加载View
    private void initView() {
        HeaderView headerView = (HeaderView) findViewById(R.id.login_header);
        headerView.setTvMidText("登录");

        findViewById(R.id.img_log_sina).setOnClickListener(this);
        findViewById(R.id.img_log_qq).setOnClickListener(this);
        findViewById(R.id.img_log_wx).setOnClickListener(this);

        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);

        // The saved credentials are set before the watcher is added on the last line of initView,
        // so pre-filling does not trigger UsernameTextWatcher.
        usernameEdit.setText(SessionStore.getSaveName());
        passwordEdit.setText(SessionStore.getSavePw());

        findViewById(R.id.login_sign_button).setOnClickListener(this);
        findViewById(R.id.login_register_button).setOnClickListener(this);
        findViewById(R.id.login_forgot_password).setOnClickListener(this);
        usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
    }

    /**
     * 第三方登录
     */
    final void thirdPartyLogin(final String openId, final String nickname, final String headImg, String sex, final String platform) {
        // The helper takes its arguments in a different order from this method, with the open
        // id fourth. Keep the positions in step when editing either side.
        MemberRequests.registerThirdParty(nickname, headImg, sex, openId, platform, new AutoLoginResponseHandler(this, openId));
    }

    /**
     * Reads the userName and password fields, so onClick must assign them first.
     * LoginResponseHandler receives the server reply.
     */
    private void requestLogin() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userName", userName);
        requestParams.add("password", password);
        requestParams.add("deviceId", NetworkUtil.getDeviceId(this));
        requestParams.add("isNative", "1");
        ApiClient.post("/loginReg/appLogin.html", requestParams, new LoginResponseHandler(this));
    }

    /**
     * 当前activity启动后返回
     * @param requestCode    请求码
     * @param resultCode     结果码
     * @param data           intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the RegisterActivity launched from onClick.
        if (requestCode == 1 && resultCode == RESULT_OK) {//注册回调
            if (signType == 1) {
                // signType 1 gives result 10 and 5 gives 50. Any other value sets no result, so
                // the caller gets the platform default, RESULT_CANCELED.
                setResult(10);
            } else if (signType == 5) {
                setResult(50);
            }
            this.finish();
        } else {
            // Each helper receives every non-registration result. The call order is QQ auth first,
            // then Weibo.
            AuthManager.getInstance().onActivityResult(requestCode, resultCode, data);
            WeiboAuthHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 对事件进行监听，准备对事件进行处理
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_sign_button) {
            // Values are trimmed, so input made only of spaces counts as empty and is rejected by
            // the check below.
            userName = usernameEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();

            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                ToastUtils.showLongToast(R.string.please_check_input_info);
            } else {
                // The dialog is shown before the request is sent. This method does not dismiss it.
                LoadingDialogUtil.show(this, getString(R.string.login_now), true);//验证登录
                requestLogin();
            }
        } else if (view.getId() == R.id.login_register_button) {
            startActivityForResult(new Intent(this, RegisterActivity.class), 1);
        } else if (view.getId() == R.id.login_forgot_password) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (view.getId() == R.id.img_log_qq) {
            // The helper is a shared instance, so it is bound to the current activity before each
            // authorization.
            AuthManager.getInstance().setActivity(this);
            AuthManager.getInstance().authorize(loginHandler);
        } else if (view.getId() == R.id.img_log_sina) {
            WeiboAuthHelper.getInstance(this).setActivity(this);
            WeiboAuthHelper.getInstance(this).authorize(loginHandler);
        } else if (view.getId() == R.id.img_log_wx) {
            WeChatHelper wx = new WeChatHelper(this);
            // This returns before the wait flag or the dialog is set, so a missing WeChat app
            // leaves nothing for onResume to clean up.
            if (!wx.getWxApi().isWXAppInstalled()) {
                ToastUtils.showLongToast("手机未安装微信");
                return;
            }
            // Clearing the code before launch ensures that a code from an earlier attempt cannot
            // stop onResume from closing the dialog.
            wxAuthCode = null;
            waitingWxAuth = true;
            LoadingDialogUtil.show(this, getString(R.string.login_now), true);

            wx.login(new LoginActivityListener(this));
        }
    }

    /**
     * 创建当前activity
     * @param savedInstanceState  保存当前activity状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // All extras are read before initView runs.
        signType = getIntent().getIntExtra("sign", 0);
        entryCode = getIntent().getIntExtra("code", -1);
        poiName = getIntent().getStringExtra("PoiName");

        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // 从微信返回但没有拿到授权码时关闭加载框
        if (waitingWxAuth && wxAuthCode == null) {
            // Clearing the flag makes later resumes skip this branch until the next WeChat
            // attempt.
            waitingWxAuth = false;
            LoadingDialogUtil.dismiss();
        }
        super.onResume();
    }
}
