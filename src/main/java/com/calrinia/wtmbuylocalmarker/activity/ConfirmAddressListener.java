/*
 * Confirms a typed address. It reads the keyword from the address dialog's input and the city from
 * its header. If either is empty it only shows a toast. Otherwise it switches the map_fragment
 * container using the map and history fragments, then searches for the keyword in that city.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 确认地址监听器
 */
class ConfirmAddressListener implements View.OnClickListener {
    final ChooseAddressActivity activity;

    ConfirmAddressListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.addressDialog.getInputText();
        String city = activity.addressDialog.getHeaderText();

        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keyword)) {
            ToastUtils.showLongToast("请填写地址！");
        } else {
            NavigationUtils.switchFragment(activity, R.id.map_fragment, activity.mapFragment, activity.historyFragment);
            activity.searchPlace(keyword, city);

        }
    }
}
