/*
 * Starts a keyword search in SearchActivity when the keyboard's search action fires. It stores the
 * typed keyword on the activity and rejects an empty one with a toast. Otherwise it hides the
 * keyboard, shows the loading dialog and triggers a pull-down refresh.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is saved even when empty, so the filter listeners later read this same
            // value.
            activity.keyword = activity.keywordInput.getText().toString();
            if (activity.keyword.isEmpty()) {
                ToastUtils.showLongToast("请输入关键字搜索");
            } else {
                NetworkUtil.hideSoftInput(activity, activity.keywordInput);
                LoadingDialogUtil.show(activity);
                activity.onPullDownToRefresh(activity.listView);
            }
            // Returns false in every case, so the event is never reported as consumed.
            return false;
        }
        return false;
    }
}
