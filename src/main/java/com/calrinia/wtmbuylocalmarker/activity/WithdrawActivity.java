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

        onImagesChanged();
    }

    private void onImagesChanged() {
        WithdrawSecondFrg f = new WithdrawSecondFrg();
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        bundle.putString("RateMessage", withdrawLimit);
        f.setArguments(bundle);
        getSupportFragmentManager().a().b(R.id.container, f).b();
    }

    @Override
    public void onRated(AppRateFund mRateObj, String cashMon) {
        WithdrawThirdFrg f = new WithdrawThirdFrg();
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        bundle.putString("withdrawCash", cashMon);
        bundle.putSerializable("AppRateFund", mRateObj);
        f.setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().a();
        transaction.b(R.id.container, f);
        transaction.a(4097);
        transaction.a((String) null);
        transaction.b();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                if (!getSupportFragmentManager().c()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
