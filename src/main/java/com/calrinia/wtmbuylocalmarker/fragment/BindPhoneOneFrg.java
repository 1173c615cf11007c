/*
 * First step of rebinding a phone: shows the current number masked, lets the user request an SMS
 * code for it, and checks that code with the server. onCreateView reads the number from
 * SessionStore before initViews masks it. Sending a code disables the button, resets the countdown
 * to 60 and posts a countdown task on the fragment's Handler; onDestroy removes that task.
 * Checking posts only the code, with a CodeVerifyHandler that receives this fragment.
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
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 绑定手机第一步：验证原手机
 */
public class BindPhoneOneFrg extends Fragment implements View.OnClickListener {
    private View rootView;

    private TextView phoneText;

    /**
     * Current bound number, read in onCreateView; it must be set before initViews masks it.
     */
    String phone;

    private EditText codeInput;

    /**
     * Host activity cast in onAttach; it stays null if the host does not implement ActionListener,
     * because the cast failure is caught and only printed.
     */
    ActionListener listener;

    Button sendCodeButton;

    /**
     * Countdown value, reset to 60 on each send click; the countdown task receives this fragment
     * and can read it.
     */
    int countdown = 60;

    Handler handler = new Handler();

    /**
     * Built at field init with this fragment; it is posted on each send click and removed in
     * onDestroy.
     */
    Runnable countdownTask = new ResendCountdown(this);

    public BindPhoneOneFrg() {
    }

    /**
     * @Description: 初始化视图
     */
    private void initViews() {
        // Relies on onCreateView having set rootView and phone first.
        phoneText = (TextView) rootView.findViewById(R.id.reservePhoneText);
        phoneText.setText(MaskUtils.maskPhone(phone));
        codeInput = (EditText) rootView.findViewById(R.id.authCodeInput);
        sendCodeButton = (Button) rootView.findViewById(R.id.sendAuthCodeButton);
        sendCodeButton.setOnClickListener(this);
        rootView.findViewById(R.id.nextStepButton).setOnClickListener(this);
    }

    /**
     * @Description: 向服务器核对验证码
     * @param code
     */
    private void verifyCode(String code) {
        RequestParams params = new RequestParams();
        params.add("code", code);
        // Only the entered code is posted; CodeVerifyHandler gets this fragment so it can act on
        // the reply.
        ApiClient.post("/member/validationCode.html", params, new CodeVerifyHandler(this));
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
        if (v.getId() == R.id.sendAuthCodeButton) {
            LoadingDialogUtil.show(getActivity());
            // The button is disabled and the count reset before the task is posted, so a second
            // tap cannot start another send while counting.
            sendCodeButton.setEnabled(false);
            countdown = 60;
            handler.post(countdownTask);
            // MemberRequests gets only the activity and endpoint; no number is passed from here.
            MemberRequests.sendVerifyCode(getActivity(), "/member/sendCellphoneCode.html");
        } else if (v.getId() == R.id.nextStepButton) {
            // Trimmed, so a code of only spaces counts as empty and shows a toast instead of
            // sending a request.
            String smsCode = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showLongToast("请输入验证码");
                return;
            } else {
                LoadingDialogUtil.show(getActivity());
                verifyCode(smsCode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.actv_bind_phone_first_step, null);
        phone = SessionStore.getPhone();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown step from running against this fragment after it is destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
