/*
 * Builds a dialog around one amount entry field, an amount label and two panels the caller can
 * show or hide. The constructor inflates the layout and caches each view reference once. The
 * public setters then let the caller wire click listeners, text watchers, the hint, the input type
 * and the labels before showing it. The caller reads the entry back through getInputText.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

import java.math.BigDecimal;

public class AmountInputDialog extends Dialog {
    private TextView titleView;
    private TextView amountView;
    private EditText amountInput;
    private TextView cancelView, confirmView;
    private View firstPanel;
    private Button submitButton;
    private View secondPanel;

    public AmountInputDialog(Context context) {
        // The theme goes to the Dialog superclass, so it is in place before initViews inflates the
        // layout.
        super(context, R.style.DialogTheme_DataSheet);
        initViews();
    }

    private void initViews() {
        // requestWindowFeature must run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_amount_input);
        // Neither the back key nor a tap outside dismisses this dialog, so the listeners the
        // caller supplies must call dismiss themselves.
        setCancelable(false);
        firstPanel = findViewById(R.id.firstPanel);
        secondPanel = findViewById(R.id.secondPanel);
        cancelView = (TextView) findViewById(R.id.positiveView);
        amountView = (TextView) findViewById(R.id.amountView);
        confirmView = (TextView) findViewById(R.id.negativeView);
        titleView = (TextView) findViewById(R.id.closeView);
        amountInput = (EditText) findViewById(R.id.amountInput);
        submitButton = (Button) findViewById(R.id.submitButton);
    }

    /**
     * Leading and trailing whitespace is removed, and an empty field yields an empty string.
     */
    public String getInputText() {
        return amountInput.getText().toString().trim();
    }

    public void setFirstPanelVisibility(int visible) {
        firstPanel.setVisibility(visible);
    }

    /**
     * Watchers accumulate: each call adds another listener rather than replacing the earlier one.
     */
    public void addInputWatcher(TextWatcher inputWatcher) {
        amountInput.addTextChangedListener(inputWatcher);
    }

    public void setCancelListener(android.view.View.OnClickListener cancelListener) {
        cancelView.setOnClickListener(cancelListener);
    }

    public void setHint(String hint) {
        amountInput.setHint(hint);
    }

    /**
     * Concatenation uses BigDecimal.toString, so the scale is kept (3.50 prints as "3.50") and a
     * value like 1E+3 prints in exponent form before the unit suffix.
     */
    public void setAmountText(BigDecimal amount) {
        amountView.setText(amount + "个");
    }

    public void setSecondPanelVisibility(int visible) {
        secondPanel.setVisibility(visible);
    }

    public void setConfirmListener(android.view.View.OnClickListener confirmListener) {
        confirmView.setOnClickListener(confirmListener);
    }

    public void setInputText(String inputText) {
        amountInput.setText(inputText);
        // Moving the cursor to the end lets typing continue after the prefilled text; inputText
        // must not be null or length() throws.
        amountInput.setSelection(inputText.length());
    }

    public void setInputType(int inputType) {
        amountInput.setInputType(inputType);
    }

    public void setSubmitListener(android.view.View.OnClickListener submitListener) {
        submitButton.setOnClickListener(submitListener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
