/*
 * Closes ChooseAddressActivity's address dialog on click without starting any search.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

/**
 * 地址对话框关闭监听器
 */
class DismissAddressDialogListener implements View.OnClickListener {
    final ChooseAddressActivity activity;

    DismissAddressDialogListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // dismiss the address dialog
        activity.addressDialog.dismiss();
    }
}
