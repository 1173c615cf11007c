/*
 * Copies the chosen moment into the validity-end field of a demand. The listener keeps the
 * activity and the DateTimePicker it belongs to, and the text is the string getSelectedDateTime
 * returns, with no parsing and no check against the begin time.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.helper.DateTimePicker;

/**
 * Confirm button of the date-time picker: closes it and copies its selection into validityEndText.
 */
class PublishDemandEndTimeClickListener implements View.OnClickListener {
    final PublishDemandActivity activity;
    final DateTimePicker picker;

    PublishDemandEndTimeClickListener(PublishDemandActivity publishDemandActivity, DateTimePicker picker) {
        this.activity = publishDemandActivity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
        // Runs right after dismiss() returns, so it reads the value the picker holds at that moment.
        activity.validityEndText.setText(picker.getSelectedDateTime());
    }
}
