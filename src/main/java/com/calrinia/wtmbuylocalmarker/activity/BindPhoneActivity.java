/*
 * Runs the phone-number change flow as fragments swapped into one container. It starts with
 * BindPhoneOneFrg. Through the ActionListener callbacks, onSelect moves to BindPhoneTwoFrg
 * carrying the chosen number, and onPhoneBound moves to BindPhoneThreeFrg. Each step replaces the
 * previous fragment without adding to the back stack.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.e.ActionListener;
import com.calrinia.wtmbuylocalmarker.fragment.BindPhoneOneFrg;
import com.calrinia.wtmbuylocalmarker.fragment.BindPhoneThreeFrg;
import com.calrinia.wtmbuylocalmarker.fragment.BindPhoneTwoFrg;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class BindPhoneActivity extends BaseActivity implements ActionListener {

    private void showFirstStep() {
        BindPhoneOneFrg frg = new BindPhoneOneFrg(); //显示输入手机号码下一步的界面
        // The first step gets an empty argument bundle.
        Bundle args = new Bundle();
        frg.setArguments(args);
        // Using replace on the single container means only the current step's fragment is ever
        // attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bindphone, frg).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        HeaderView headerView = ((HeaderView) findViewById(R.id.header));
        headerView.setTvMidText("更换手机号码");

        showFirstStep();
    }

    @Override
    public void onPhoneBound() { //切换成输入手机、验证码
        BindPhoneThreeFrg frg = new BindPhoneThreeFrg();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bindphone, frg).commit();
    }

    @Override
    public void onSelect(String phoneNum) {
        BindPhoneTwoFrg frg = new BindPhoneTwoFrg();
        Bundle args = new Bundle();
        // The number is passed under the "bindphone" key, which the next fragment must read by
        // that exact name.
        args.putString("bindphone", phoneNum);
        frg.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bindphone, frg).commit();
    }
}
