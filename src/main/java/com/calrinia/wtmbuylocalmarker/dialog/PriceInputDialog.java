/*
 * Shows a reference price above one price entry field, with cancel and confirm views. The caller
 * sets the price label, attaches listeners, and from inside the confirm handler can use
 * isInputEmpty to reject blank or zero entries before reading getInputText.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

public class PriceInputDialog extends Dialog {
	private TextView priceView;
	private EditText priceInput;
	private TextView cancelView, confirmView;

	public PriceInputDialog(Context context) {
		super(context, R.style.DialogTheme_DataSheet);
		initViews();
	}
	
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_price_input);
		// A tap outside dismisses without calling the cancel listener.
		setCanceledOnTouchOutside(true);
		cancelView = (TextView) findViewById(R.id.cancelView);
		confirmView = (TextView) findViewById(R.id.confirmView);
		priceInput = (EditText) findViewById(R.id.priceInput);
		priceView = (TextView) findViewById(R.id.priceView);
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		confirmView.setOnClickListener(confirmListener);
	}

	public void setPrice(String price) {
		// Adds a fixed prefix character and a space; the price string is shown as given, with no
		// formatting.
		priceView.setText("\uffe5 " + price);
	}

	// A zero amount counts as empty input.
	public boolean isInputEmpty() {
		// Trimming first means " 0 " counts as zero, but other spellings such as "0.000" or "00"
		// match none of the checks and return false.
		String input = priceInput.getText().toString().trim();
		return TextUtils.isEmpty(input) || input.equals("0") || input.equals("0.0") || input.equals("0.00") || input.equals("0.");
	}

	public String getInputText() {
		// Unlike isInputEmpty, this returns the raw text without trimming, so surrounding spaces
		// reach the caller.
		return priceInput.getText().toString();
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		cancelView.setOnClickListener(cancelListener);
	}
}
