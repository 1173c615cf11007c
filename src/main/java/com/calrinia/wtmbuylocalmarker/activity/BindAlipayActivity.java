/*
 * Binds an Alipay account to the member or changes the bound one. The intent's "sign" extra picks
 * the mode: 2 means a first binding, and any other value means a change, which also fetches the
 * current Alipay info behind a loading dialog. The send-code button disables itself, resets and
 * posts a countdown runnable on the handler, and requests a verification code for the member's
 * phone. Submit checks the account, the real name and the code locally before posting them. The
 * countdown runnable is removed in onDestroy so no pending tick runs after the screen is gone.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.CommonParams;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ValidateUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class BindAlipayActivity extends BaseActivity implements View.OnClickListener {

    EditText alipayAccountInput; //输入框支付宝账号
    EditText nameInput;
    /**
     * Read from the "sign" extra with a default of 0, so a missing extra takes the change-binding
     * branch.
     */
    int signType;

    /**
     * This is the countdown's starting value, and it is reset to 60 before each countdown task is
     * posted.
     */
    int countdown = 60;
    Handler handler = new Handler(); //线程处理用到是这个
    Runnable countdownTask = new BindAlipayCountdownRunnable(this);
    Button sendCodeButton;
    private EditText verifyCodeInput;
    private TextView phoneText;
    String balance;

    private void initView() {
        alipayAccountInput = ((EditText) findViewById(R.id.alipayInput));
        verifyCodeInput = ((EditText) findViewById(R.id.verifyCodeInput));
        Button submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
        sendCodeButton.setOnClickListener(this);
        // The view with id balanceText is filled with the masked session phone number, not a
        // balance.
        phoneText = ((TextView) findViewById(R.id.balanceText));
        String maskedPhone = MaskUtils.maskPhone(SessionStore.getPhone());
        phoneText.setText(maskedPhone);
        nameInput = ((EditText) findViewById(R.id.nameInput));
        //title
        HeaderView headerView = ((HeaderView) findViewById(R.id.header));
        // Only signType 2 skips the request for the currently bound Alipay info.
        if(signType == 2) {
            headerView.setTvMidText("绑定支付宝");
        } else {
            headerView.setTvMidText("修改绑定支付宝");
            //显示支付宝信息
            LoadingDialogUtil.show(this, "获取支付宝信息", true);
            ApiClient.post("/account/getAlipay.html",
                    CommonParams.defaultParams, new AlipayInfoResponseHandler(this));
        }
    }

    private void submitAlipay(String alipayAccount, String name, String code) { //申请绑定支付宝
        LoadingDialogUtil.show(this);
        RequestParams params = new RequestParams();
        params.add("alipayAccount", alipayAccount);
        params.add("phoneCode", code);
        params.add("realName", name);
        ApiClient.post("/account/addAlipay.html", params, new BindAlipayResponseHandler(this));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.submitButton) {
            // The trimmed account must pass as a mobile number or as an email, so input such as
            // "abc" fails both checks and is rejected.
            String text = alipayAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showLongToast("请输入支付宝帐号");
                return;
            } else if (!ValidateUtil.isMobile(text) && !ValidateUtil.isEmail(text)) {
                ToastUtils.showLongToast("请输入正确支付宝帐号（手机号或邮箱）");
                return;
            }
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLongToast("请输入真实姓名");
                return;
            }
            // Checks run in the order account, name, code; each failed check shows its message and
            // stops there, and a missing code is the last case.
            String code = verifyCodeInput.getText().toString().trim();
            if(TextUtils.isEmpty(code)) {
                ToastUtils.showLongToast("请输入验证码");
            } else {
                submitAlipay(text, name, code);
            }
        } else if(v.getId() == R.id.sendCodeButton) {
            // The button is disabled before the countdown is posted so taps during the countdown
            // are ignored; the code request is sent at the same moment.
            sendCodeButton.setEnabled(false);
            countdown = 60;
            handler.post(countdownTask);
            MemberRequests.sendVerifyCode(this, "/member/sendCellphoneCode.html");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        signType = getIntent().getIntExtra("sign", 0);
        balance = getIntent().getStringExtra("balance");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps a pending countdown tick from running against a destroyed
        // activity.
        handler.removeCallbacks(countdownTask);
    }
}
