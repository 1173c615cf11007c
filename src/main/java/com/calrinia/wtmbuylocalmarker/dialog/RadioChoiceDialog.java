/*
 * Shows two radio options inside a RadioGroup between a left and a right action view. The caller
 * wires the two action listeners and a checked-change listener. It can also use getFirstRadio to
 * read or set the first option directly.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

public class RadioChoiceDialog extends Dialog {
    private TextView rightView;
    private RadioGroup radioGroup;
    private RadioButton firstRadio, secondRadio;
    private TextView leftView;

    public RadioChoiceDialog(Context context) {
        super(context, R.style.DialogTheme_DataSheet);
        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_radio_choice);
        // A tap outside dismisses the dialog without calling either action listener.
        setCanceledOnTouchOutside(true);
        leftView = (TextView) findViewById(R.id.leftView);
        rightView = (TextView) findViewById(R.id.rightView);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        firstRadio = (RadioButton) findViewById(R.id.firstRadio);
        secondRadio = (RadioButton) findViewById(R.id.secondRadio);
    }

    public RadioButton getFirstRadio() {
        // Exposes the view itself, so the caller can call isChecked or setChecked on it; the
        // second radio has no getter.
        return firstRadio;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        rightView.setOnClickListener(rightListener);
    }

    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener changeListener) {
        // The group reports the id of the checked button, which the caller compares with the
        // radios' ids to know which option was picked.
        radioGroup.setOnCheckedChangeListener(changeListener);
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        leftView.setOnClickListener(leftListener);
    }

}
