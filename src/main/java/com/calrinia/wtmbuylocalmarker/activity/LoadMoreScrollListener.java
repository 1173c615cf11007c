/*
 * Loads the next address page when the list stops scrolling with its last position visible. Only
 * the idle state is checked, and only when the last visible position equals the count minus one.
 * For example, with a count of 20, stopping with position 19 visible calls loadNextPage. onScroll
 * does nothing.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.AbsListView;

/**
 * 加载更多滚动监听器
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ChooseAddressActivity activity;

    LoadMoreScrollListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (activity.addressPicker != null) {
                        activity.addressPicker.loadNextPage();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
