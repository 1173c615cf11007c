/*
 * Writes the sort filter dialog's second value into the distance or interest label, runs the
 * search again when a keyword exists, and then closes the picker.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.SortFilterDialog;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SearchFilterSelectListener implements View.OnClickListener {
    final SearchActivity activity;
    final SortFilterDialog picker;
    final int selectedType;

    SearchFilterSelectListener(SearchActivity searchActivity, SortFilterDialog picker, int
            selectedType) {
        this.activity = searchActivity;
        this.picker = picker;
        this.selectedType = selectedType;
    }


    @Override
    public void onClick(View v) {
        String text = picker.getSecondValue();
        // Any type other than FILTER_DISTANCE updates the interest label.
        if (selectedType == SearchActivity.FILTER_DISTANCE) {
            activity.distanceFilterView.setText(text);
        } else {
            activity.interestFilterView.setText(text);
        }
        // The label keeps its new text even when an empty keyword stops the reload.
        if (activity.keyword.isEmpty()) {
            ToastUtils.showLongToast("请输入关键字搜索");
        } else {
            LoadingDialogUtil.show(activity);
            activity.onPullDownToRefresh(activity.listView);
        }
        picker.dismiss();
    }
}
