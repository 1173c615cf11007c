/*
 * Presents a dialog with a hint line, one text entry field and four tappable views, each looked up
 * once in the constructor. The caller sets the hint, attaches listeners for confirm, cancel and
 * the two extra views, and reads back the trimmed entry or hint through the getters.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

public class HintInputDialog extends Dialog {
    private TextView hintView;
    private EditText inputField;
    private TextView cancelView, confirmView;
    private TextView extraView;
    private TextView secondaryView;

    public HintInputDialog(Context context) {
        super(context, R.style.DialogTheme_DataSheet);
        initViews();
    }

    private void initViews() {
        // Must precede setContentView, because feature requests are refused once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_input);
        // A tap outside dismisses the dialog without calling any of the listeners.
        setCanceledOnTouchOutside(true);
        cancelView = (TextView) findViewById(R.id.hintCancelView);
        confirmView = (TextView) findViewById(R.id.hintConfirmView);
        hintView = (TextView) findViewById(R.id.hintView);
        inputField = (EditText) findViewById(R.id.hintInputField);
        extraView = (TextView) findViewById(R.id.leftView);
        secondaryView = (TextView) findViewById(R.id.secondaryView);
    }

    public String getInputText() {
        // Whitespace at both ends is trimmed, and an empty field gives an empty string.
        return inputField.getText().toString().trim();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        confirmView.setOnClickListener(confirmListener);
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public String getHintText() {
        // Returns the hint as displayed, minus surrounding spaces, so text set through setHintText
        // with padding comes back trimmed.
        return hintView.getText().toString().trim();
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        cancelView.setOnClickListener(cancelListener);
    }

    public void setExtraListener(View.OnClickListener extraListener) {
        extraView.setOnClickListener(extraListener);
    }

    public void setSecondaryListener(View.OnClickListener secondaryListener){
        secondaryView.setOnClickListener(secondaryListener);
    }
}
