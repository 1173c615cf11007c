/*
 * Runs a withdrawal in two fragment steps inside R.id.container. The second-step fragment gets the
 * balance and the withdraw limit. Through RateCallback, onRated swaps in the third-step fragment
 * with the balance, the amount and the rate object. The header's left button steps back through
 * these fragments and closes the activity once there is nothing left to pop.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.fragment.WithdrawSecondFrg;
import com.calrinia.wtmbuylocalmarker.fragment.WithdrawThirdFrg;
import com.calrinia.wtmbuylocalmarker.json.AppRateFund;
import com.calrinia.wtmbuylocalmarker.e.RateCallback;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, RateCallback {

    /**
     * 可提现金额
     */
    private String balance;
    /**
     * Read from the "withdraw" extra but passed to the fragment under the key "RateMessage".
     */
    private String withdrawLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wthd);
        this.balance = this.getIntent().getStringExtra("balance");
        this.withdrawLimit = this.getIntent().getStringExtra("withdraw");
        HeaderView headerView = (HeaderView) findViewById(R.id.wthdTitleBar);
        headerView.setTvMidText("提现");
        headerView.setLeftOnClickListener(this);

        showSecondStep();
    }

    private void showSecondStep() {
        WithdrawSecondFrg f = new WithdrawSecondFrg();
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        bundle.putString("RateMessage", withdrawLimit);
        f.setArguments(bundle);
        // The first step is not added to the back stack, so popping from it fails and Back closes
        // the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
    }

    @Override
    public void onRated(AppRateFund mRateObj, String cashMon) {
        WithdrawThirdFrg f = new WithdrawThirdFrg();
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        bundle.putString("withdrawCash", cashMon);
        bundle.putSerializable("AppRateFund", mRateObj);
        f.setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, f);
        transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack lets the header's left button return from the third step to the
        // second.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // popBackStackImmediate returns false when the back stack is empty, which happens
                // only while the first step is showing; that is the case that finishes.
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
