/*
 * Drives the registration screen: onCreate reads the intent extras, initViews wires the inputs,
 * buttons and listeners, and onClick validates the form before posting to the server. A
 * verification code is requested through sendRegCode and the account is created through
 * submitRegister, and each hands the reply to a response handler built with this activity. The
 * fields userName, cellphone, password and code are filled from the inputs inside onClick, so
 * submitRegister must only run after the submit branch has read them. When registerType is 2, the
 * request also carries the third-party uid and the user name input is pre-filled from the intent.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ValidateUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    
    String thirdLoginUid; // 第三方登陆的uid
    String userName;
    private String password;
    private String confirmPassword;
    private String code;
    /**
     * Taken from the "sign" extra, with 0 as the default; only the value 2 changes behaviour here,
     * marking a third-party registration.
     */
    int    registerType;
    
    // 获取验证码计数器
    Handler handler = new Handler();
    /**
     * Seconds left on the code-request countdown, starting at 60. countdownRunnable is the task
     * run on handler for it.
     */
    int                                    countdownSeconds = 60;
    /**
     * Created with this activity at construction; onDestroy removes this same instance from
     * handler, so replacing it with another object would leave an already posted task in place.
     */
    Runnable                               countdownRunnable  = new CodeCountdownRunnable(this);
    
    EditText userNameInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private CheckBox agreementCheck;
    private EditText confirmPasswordInput;
    private EditText codeInput;
    
    /**
     * Set from the phone input on both button paths, so each request sends the trimmed number that
     * was on screen at click time.
     */
    private String cellphone;
    TextView tipView;
    
    Button       getCodeButton;
    Button       registerButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        thirdLoginUid = getIntent().getStringExtra("uid");
        // This local variable shadows the userName field, which stays null until onClick reads the
        // input; this value only pre-fills the view.
        String userName = getIntent().getStringExtra("name");
        registerType = getIntent().getIntExtra("sign", 0);
        initViews(userName);
    }
    
    private void submitRegister() {
        RequestParams params = new RequestParams();
        // Each value here comes from the fields set in the submit branch of onClick just before
        // this call; deviceId is added on every request.
        params.add("userName", userName);
        params.add("cellphone", cellphone);
        params.add("code", code);
        params.add("password", password);
        params.add("deviceId", NetworkUtil.getDeviceId(this));
        // 第三方登陆
        if (registerType == 2) {
            // Only third-party registrations add these two fields; other types send neither.
            params.add("uniq", thirdLoginUid);
            params.add("isThirdLogin", "1");
        }
        RegisterSubmitResponseHandler responseHandler=new RegisterSubmitResponseHandler(this);
        ApiClient.post("/loginReg/reg.html", params,responseHandler);
    }
    
    
    private void initViews(String userName) {
        HeaderView titleBar = (HeaderView) findViewById(R.id.commont_header_view);
        titleBar.setTvMidText(R.string.title_register);
        
        userNameInput = (EditText) findViewById(R.id.et_register_or_forgetpsw_username);
        if (registerType == 2) { // 第三方登陆 自动填充 用户名称
            userNameInput.setText(userName);
            // Moves the cursor to the end of the pre-filled name; the "name" extra must be present
            // whenever registerType is 2.
            userNameInput.setSelection(userName.length()); // 设置光标位置
        }
        
        phoneInput = (EditText) findViewById(R.id.et_register_or_forgetpsw_phone);
        
        tipView = (TextView) findViewById(R.id.tv_register_cellphone);
        
        getCodeButton = (Button) findViewById(R.id.btn_register_sendcode);
        getCodeButton.setOnClickListener(this);
        
        registerButton = (Button) findViewById(R.id.btn_register_submit);
        registerButton.setBackgroundResource(R.drawable.btn_bg_click);
        getCodeButton.setBackgroundResource(R.drawable.btn_sendcode_bg);
        registerButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these setClickable(false) calls must stay
        // after it; both buttons start unclickable and nothing in this class enables them again.
        registerButton.setClickable(false);
        getCodeButton.setClickable(false);
        
        findViewById(R.id.tv_register_agreement).setOnClickListener(this);
        
        passwordInput = (EditText) findViewById(R.id.et_register_or_forgetpsw_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.et_register_or_forgetpsw_repwd);
        codeInput = (EditText) findViewById(R.id.btn_register_code);
        
        agreementCheck = (CheckBox) findViewById(R.id.cb_resgister_or_forgetpsd_ison);
        agreementCheck.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));
        
        userNameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }
    
    /**
     * Posts the account name to the checkAcc endpoint and passes the reply to
     * RegisterPrecheckResponseHandler; nothing in this class calls it, and being package-private
     * it is reachable from this package.
     */
    final void checkAccount(String account) {
        RequestParams params = new RequestParams();
        params.add("userName", account);
        final RegisterPrecheckResponseHandler responseHandler = new RegisterPrecheckResponseHandler(this);
        ApiClient.post("/loginReg/checkAcc.html", params, responseHandler);
    }
    
    private void sendRegCode(String phoneNumber) {
        final RequestParams params = new RequestParams();
        params.add("cellphone", phoneNumber);
        final SendCodeResponseHandler responseHandler = new SendCodeResponseHandler(this);
        ApiClient.post("/loginReg/regCode.html", params, responseHandler);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register_sendcode) { // 获取验证码
            cellphone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(cellphone)) {
                ToastUtils.showLongToast(R.string.phone_prompt);
            } else if (!ValidateUtil.isMobile(cellphone)) {
                ToastUtils.showLongToast(R.string.phone_error);
            } else {
                // A code is requested only after the number passes isMobile and the user
                // name, password and confirmation are non-empty. Equality and length are checked
                // only at submit.
                userName = userNameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                confirmPassword = confirmPasswordInput.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showLongToast(R.string.userName_prompt);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showLongToast(R.string.password_prompt);
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showLongToast(R.string.confirm_password_prompt);
                } else {
                    LoadingDialogUtil.show(this, getString(R.string.send_verify_message), true);
                    this.sendRegCode(cellphone);
                }
            }
        } else if (v.getId() == R.id.btn_register_submit) { // 注册
            // All five inputs are read and trimmed again here, so edits made after a code request
            // are what get submitted.
            userName = userNameInput.getText().toString().trim();
            cellphone = phoneInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            confirmPassword = confirmPasswordInput.getText().toString().trim();
            code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showLongToast(R.string.userName_prompt);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showLongToast(R.string.password_prompt);
            } else if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.showLongToast(R.string.confirm_password_prompt);
            } else if (TextUtils.isEmpty(cellphone)) {
                ToastUtils.showLongToast(R.string.cellphone_prompt);
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showLongToast(R.string.inputCode);
            } else if (!password.equals(confirmPassword)) {
                ToastUtils.showLongToast(R.string.password_no_same_prompt);
            } else if (password.length() < 6 || password.length() > 20) {
                ToastUtils.showLongToast(R.string.password_length_illegal_prompt);
            } else {
                LoadingDialogUtil.show(this);
                submitRegister();
            }
        } else if (v.getId() == R.id.tv_register_agreement) { // 注册协议
        }
    }
    
    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable, which holds this activity, does not
        // run after the screen is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
    
}
