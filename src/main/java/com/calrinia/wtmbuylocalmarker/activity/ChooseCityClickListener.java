/*
 * Opens ChooseCityActivity for a result; the chosen city comes back to ChooseAddressActivity under
 * request code 5, which its result handling has to match.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;

/**
 * 选择城市点击监听器
 */
class ChooseCityClickListener implements View.OnClickListener {
    final ChooseAddressActivity activity;

    ChooseCityClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // navigate to choose city activity
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(intent, 5);
    }
}
