/*
 * Applies a choice from the host's sex dialog. It closes the dialog, shows the chosen label in
 * sexView, and maps each of the two known labels to its Sex code in host.sex, which
 * ModifyInfoResponseHandler later saves.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.enums.Sex;

class SexPickerListener implements View.OnClickListener {
    final FragmentPersonalTwo host;

    SexPickerListener(FragmentPersonalTwo host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.sexDialog.dismiss();
        String selected = host.sexDialog.getSelectedCity();
        host.sexView.setText(selected);
        // Any other label still appears in sexView but leaves host.sex unchanged.
        if ("男".equals(selected)) {
            host.sex = Sex.MALE.getSex();
        } else if ("女".equals(selected)) {
            host.sex = Sex.FEMALE.getSex();
        }
    }
}
