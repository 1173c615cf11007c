/*
 * Click listener that opens SetPayPasswordActivity from Pay2Activity, leaving Pay2Activity on the
 * back stack beneath it.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;

class SetPayPasswordClickListener implements View.OnClickListener {

    final Pay2Activity activity;

    SetPayPasswordClickListener(Pay2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetPayPasswordActivity.class));
    }
}
