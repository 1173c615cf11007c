/*
 * Writes the picker's first value into SearchActivity's distance or interest filter label. It
 * reloads the results through onPullDownToRefresh when a keyword is set, and then closes the
 * picker.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.SortFilterDialog;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SearchFilterConfirmListener implements View.OnClickListener {
    final SearchActivity activity;
    final SortFilterDialog picker;
    /**
     * The filter type chosen when the dialog was opened: FILTER_DISTANCE selects the distance
     * label, and any other value selects the interest label.
     */
    final int selectedType;

    SearchFilterConfirmListener(SearchActivity searchActivity, SortFilterDialog picker, int
            selectedType) {
        this.activity = searchActivity;
        this.picker = picker;
        this.selectedType = selectedType;
    }

    @Override
    public void onClick(View v) {
        // Reads getFirstValue, whereas the select listener reads getSecondValue; apart from that,
        // both follow the same steps.
        String text = picker.getFirstValue();
        // Both branches refuse an empty keyword, as the select listener does.
        if (selectedType == SearchActivity.FILTER_DISTANCE) {
            activity.distanceFilterView.setText(text);
            if (activity.keyword.isEmpty()) {
                ToastUtils.showLongToast("请输入关键字搜索");
            } else {
                LoadingDialogUtil.show(activity);
                activity.onPullDownToRefresh(activity.listView);
            }
        } else {
            activity.interestFilterView.setText(text);
            if (activity.keyword.isEmpty()) {
                ToastUtils.showLongToast("请输入关键字搜索");
            } else {
                LoadingDialogUtil.show(activity);
                activity.onPullDownToRefresh(activity.listView);
            }
        }
        // The picker is dismissed even when an empty keyword blocked the search, and the label
        // already shows the new value.
        picker.dismiss();
    }
}
