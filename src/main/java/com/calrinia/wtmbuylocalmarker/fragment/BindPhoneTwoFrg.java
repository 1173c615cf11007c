/*
 * Second step of rebinding a phone: shows the old number, taken from the "bindphone" argument and
 * masked, and takes a new number plus the SMS code sent to it. Sending needs a non-empty new
 * number, disables the send button, resets the countdown to 60 and posts a countdown task before
 * posting the number; onDestroy cancels the task. Completing needs a non-empty code and posts it
 * with the new number read again from its input. SmsSendHandler and NewPhoneSubmitHandler both
 * receive this fragment for the replies.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.e.ActionListener;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 绑定手机第二步：;输入新手机号和验证码
 */
public class BindPhoneTwoFrg extends Fragment implements View.OnClickListener {
    private View rootView;

    private TextView phoneText;

    /**
     * Old number from the "bindphone" argument; set in onCreateView before initViews masks it.
     */
    private String phone;

    private EditText newPhoneInput;

    private EditText codeInput;

    /**
     * Host activity cast in onAttach; it stays null when the host is not an ActionListener, since
     * the failure is caught and printed.
     */
    ActionListener listener;

    Button sendCodeButton;

    /**
     * Countdown value, reset to 60 on every accepted send click and readable by the countdown
     * task, which holds this fragment.
     */
    int countdown = 60;

    Handler handler = new Handler();

    /**
     * Created with this fragment; it is posted on each send and removed in onDestroy.
     */
    Runnable countdownTask = new SmsCountdownRunnable(this);

    public BindPhoneTwoFrg() {
    }

    /**
     * @Description: 初始化视图
     */
    private void initViews() {
        // Needs rootView and phone already set by onCreateView.
        phoneText = (TextView) rootView.findViewById(R.id.bindPhoneText);
        phoneText.setText(MaskUtils.maskPhone(phone));
        newPhoneInput = (EditText) rootView.findViewById(R.id.newPhoneInput);
        sendCodeButton = (Button) rootView.findViewById(R.id.sendNewAuthCodeButton);
        sendCodeButton.setOnClickListener(this);
        codeInput = (EditText) rootView.findViewById(R.id.newAuthCodeInput);
        rootView.findViewById(R.id.completeButton).setOnClickListener(this);
    }

    /**
     * @Description: 向新手机发送短信
     * @param cellPhone
     */
    private void sendNewPhoneCode(String cellPhone) {
        RequestParams params = new RequestParams();
        // Sends the number under the "cellPhone" key; SmsSendHandler receives this fragment for
        // the reply.
        params.add("cellPhone", cellPhone);
        ApiClient.post("/safeCenter/sendNewCellphoneCode.html", params, new SmsSendHandler(this));
    }

    /**
     * @Description: 向服务器提交新手机号
     * @param code
     * @param cellphone
     */
    private void submitNewPhone(String code, String cellphone) {
        RequestParams params = new RequestParams();
        params.add("code", code);
        // Submit sends the number under the "cellphone" key, next to "code".
        params.add("cellphone", cellphone);
        ApiClient.post("/safeCenter/editCellphone.html", params, new NewPhoneSubmitHandler(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ActionListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendNewAuthCodeButton) {
            // 发送验证码
            String newPhone = newPhoneInput.getText().toString().trim();
            // Blank or all-space input shows a toast and returns, leaving the button enabled and
            // no request sent.
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtils.showLongToast("请输入新手机号码");
                return;
            } else {
                LoadingDialogUtil.show(getActivity());
                // The timer is started before the request, so it runs whatever the request's
                // outcome.
                sendCodeButton.setEnabled(false);
                countdown = 60;
                handler.post(countdownTask);
                sendNewPhoneCode(newPhone);
            }
        } else if (v.getId() == R.id.completeButton) {
            // 提交
            String smsCode = codeInput.getText().toString().trim();
            // Trimmed code that is empty stops here with a toast.
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showLongToast("请输入验证码");
                return;
            } else {
                LoadingDialogUtil.show(getActivity());
                // The new number is reread here, so the submitted number is whatever the field
                // holds at submit time.
                submitNewPhone(smsCode, newPhoneInput.getText().toString().trim());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.actv_bind_phone_second_step, null);
        // getArguments must return a Bundle; with none set, this call throws.
        phone = getArguments().getString("bindphone");
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending countdown step once the fragment is destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
