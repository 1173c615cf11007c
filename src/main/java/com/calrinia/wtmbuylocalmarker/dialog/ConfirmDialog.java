/*
 * Wraps a message dialog with a header, body text, two choice views and an action button, each
 * looked up once in the constructor. Callers set the header and body and attach a listener to each
 * control they use. Controls the caller gives no listener do nothing when tapped.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

public class ConfirmDialog extends Dialog {
    private TextView titleView;
    private TextView positiveView;
    private TextView negativeView;
    private TextView closeView;
    private Button actionButton;
    private TextView contentView;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme_DataSheet);
        initViews();
    }

    private void initViews() {
        // Must come before setContentView, or the platform rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // A tap outside dismisses the dialog without calling any of the listeners set below.
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.titleView);
        positiveView = (TextView) findViewById(R.id.positiveView);
        negativeView = (TextView) findViewById(R.id.negativeView);
        closeView = (TextView) findViewById(R.id.closeView);
        actionButton = (Button) findViewById(R.id.actionButton);
        contentView = (TextView) findViewById(R.id.contentView);
    }

    public void setPositiveListener(android.view.View.OnClickListener positiveListener) {
        positiveView.setOnClickListener(positiveListener);
    }

    /**
     * The given text goes into titleView; passing null shows an empty header.
     */
    public void setHeaderText(String title) {
        titleView.setText(title);
    }

    public void setNegativeListener(android.view.View.OnClickListener negativeListener) {
        negativeView.setOnClickListener(negativeListener);
    }

    /**
     * Replaces the whole body text on each call.
     */
    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setActionListener(android.view.View.OnClickListener actionListener) {
        actionButton.setOnClickListener(actionListener);
    }
}
