/*
 * Shows a two-choice picker whose title and option labels are fixed by the filter type passed to
 * the constructor. The distance type from SearchActivity gets one set of labels, and every other
 * value gets the sorting set. Callers attach a listener to each option and read its label back
 * through the matching getter.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.SearchActivity;

public class SortFilterDialog extends Dialog {
    /**
     * Fixed at construction and read only while initViews fills in the labels.
     */
    private int type;
    private TextView titleView;
    private TextView firstValueView;
    private TextView secondValueView;

    public SortFilterDialog(Context context, int filterType) {
        super(context, R.style.DialogTheme_DataSheet);
        // Must be assigned before initViews, which reads it to choose the labels.
        this.type = filterType;
        initViews();
    }

    private void initViews() {
        // The feature request must come before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort_filter);
        titleView = (TextView) findViewById(R.id.filterTitleView);
        firstValueView = (TextView) findViewById(R.id.firstValueView);
        secondValueView = (TextView) findViewById(R.id.secondValueView);
        // Any filterType other than FILTER_DISTANCE takes the sorting branch, including values
        // that are not valid filter types.
        if (type == SearchActivity.FILTER_DISTANCE) {
            titleView.setText("请选择距离");
            firstValueView.setText("全城");
            secondValueView.setText("5KM");
        } else {
            titleView.setText("请选择排序");
            firstValueView.setText("感兴趣的需求");
            secondValueView.setText("普通需求");
        }
    }

    public String getFirstValue() {
        // Returns the label set in initViews, trimmed, so callers can compare it against the fixed
        // strings for the current type.
        return firstValueView.getText().toString().trim();
    }

    public void setFirstListener(android.view.View.OnClickListener firstListener) {
        firstValueView.setOnClickListener(firstListener);
    }

    public String getSecondValue() {
        // The second label likewise comes from initViews and depends on the filter type given at
        // construction.
        return secondValueView.getText().toString().trim();
    }

    public void setSecondListener(android.view.View.OnClickListener secondListener) {
        secondValueView.setOnClickListener(secondListener);
    }
}
