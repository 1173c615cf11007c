/*
 * Records the sex chosen in the confirm dialog on the activity: the first radio button's id means
 * male, and any other checked id means female. SubmitApplyListener later reads this value.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.RadioGroup;

import com.calrinia.wtmbuylocalmarker.enums.Sex;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ApplyServieceActivity activity;

    SexCheckedListener(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.confirmDialog.getFirstRadio().getId()) {
            activity.sex = Sex.MALE.getSex();
        } else {
            activity.sex = Sex.FEMALE.getSex();
        }
    }
}
