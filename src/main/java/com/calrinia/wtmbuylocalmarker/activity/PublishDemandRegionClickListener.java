package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.helper.DateTimePicker;

/**
 * Shows the date-time picker and copies its selection into validityEndText.
 */
class PublishDemandRegionClickListener implements View.OnClickListener {
    final PublishDemandActivity activity;
    final DateTimePicker picker;

    PublishDemandRegionClickListener(PublishDemandActivity publishDemandActivity, DateTimePicker picker) {
        this.activity = publishDemandActivity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.show();
        // Runs right after show() returns, so it reads the value the picker holds at that moment.
        activity.validityEndText.setText(picker.getSelectedDateTime());
    }
}
