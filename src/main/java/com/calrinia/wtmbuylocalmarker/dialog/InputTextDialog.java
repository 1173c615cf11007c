/*
 * Inflates the input layout once in the constructor and caches the header, the entry field and
 * four clickable views. The caller attaches one listener per view and reads the trimmed entry or
 * header back through the getters. setExtraListener also forces the extra view visible, so the
 * layout's own visibility for that view applies only until a listener is attached.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Single-line text input dialog with positive, negative, switch-city and optional extra actions.
 */
public class InputTextDialog extends Dialog {
	private TextView headerView;
	private TextView positiveView;
	private TextView negativeView;
	private TextView switchCityView;
	private EditText inputField;
	private TextView extraView;

	public InputTextDialog(Context context) {
		super(context, R.style.DialogTheme_DataSheet);
		initViews();
	}

	private void initViews() {
		// This call has to precede setContentView, since the window refuses feature requests after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_input);
		// A tap outside dismisses the dialog without calling any listener.
		setCanceledOnTouchOutside(true);
		negativeView = (TextView) findViewById(R.id.leftView);
		positiveView = (TextView) findViewById(R.id.rightView);
		switchCityView = (TextView) findViewById(R.id.inputCloseView);
		headerView = (TextView) findViewById(R.id.headerView);
		inputField = (EditText) findViewById(R.id.inputField);
		extraView = (TextView)findViewById(R.id.extraView);
	}

	public String getInputText() {
		// Trims both ends, so input made only of spaces comes back as an empty string.
		return inputField.getText().toString().trim();
	}

	public void setPositiveListener(View.OnClickListener positiveListener) {
		positiveView.setOnClickListener(positiveListener);
	}

	public void setHeaderText(String headerText) {
		headerView.setText(headerText);
	}

	public String getHeaderText() {
		// Reads back the displayed header trimmed, not necessarily the exact string passed to
		// setHeaderText.
		return headerView.getText().toString().trim();
	}
	
	public void setNegativeListener(View.OnClickListener negativeListener) {
		negativeView.setOnClickListener(negativeListener);
	}

	public void setSwitchCityListener(View.OnClickListener switchCityListener) {
		switchCityView.setOnClickListener(switchCityListener);
	}

	public void setExtraListener(View.OnClickListener extraListener) {
		// Visibility is set here so the extra view appears only once something will handle its
		// click.
		extraView.setVisibility(View.VISIBLE);
		extraView.setOnClickListener(extraListener);
	}
}
