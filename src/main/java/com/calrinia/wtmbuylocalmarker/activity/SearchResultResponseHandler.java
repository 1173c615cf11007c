/*
 * Merges search responses into SearchActivity. searchType 10 fills the services list and adapter;
 * any other type fills the demand list and adapter. A refresh replaces the rows, and a load-more
 * appends them. The shared pageNo field is compared with the server's total page count to stop
 * pull-up on the last page, and it is stepped back when a load-more fails. onFinish dismisses the
 * loading dialog and ends the refresh animation.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.SearchDemandItem;
import com.calrinia.wtmbuylocalmarker.json.SearchJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.Header;

class SearchResultResponseHandler extends JsonResponseHandler<SearchJSONObject> {

    final SearchActivity activity;

    SearchResultResponseHandler(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, SearchJSONObject json) {
        if (activity.searchType == 10) {
            ArrayList<ServicesList> list = json.getServicesList();
            // The list is created on the first response, so the adapter never receives null.
            if (activity.servicesList == null) {
                activity.servicesList = new ArrayList<>();
            }
            // On refresh the old rows are cleared even if the new page is empty, so an empty
            // result hides the list.
            if (activity.refreshing) {
                activity.servicesList.clear();
            }
            if (list != null && list.size() != 0) {
                activity.servicesList.addAll(list);
            }
            // The adapter receives the same list instance every time and is then notified of the
            // change.
            activity.servicesAdapter.setAddresses(activity.servicesList);
            activity.servicesAdapter.notifyDataSetChanged();
            // When no rows remain, countView is shown in place of the list.
            if (activity.servicesList.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.countView.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.countView.setVisibility(View.GONE);
            }
        } else {
            ArrayList<SearchDemandItem> list = json.getOrderList();
            // The list is created on the first response, so the adapter never receives null.
            if (activity.demandList == null) {
                activity.demandList = new ArrayList<>();
            }
            // Follows the same refresh-and-append rule as the services branch.
            if (activity.refreshing) {
                activity.demandList.clear();
            }
            if (list != null && list.size() != 0) {
                activity.demandList.addAll(list);
            }
            activity.demandAdapter.setDemands(activity.demandList);
            activity.demandAdapter.notifyDataSetChanged();
            if (activity.demandList.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.countView.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.countView.setVisibility(View.GONE);
            }
        }

        // Requires an exact match: pageNo 2 with totalPage 2 leaves only pull-down refresh.
        if (activity.pageNo == json.getTotalPage()) {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
                               SearchJSONObject json) {
        // The server remark is preferred; a null remark falls back to the list error string.
        ToastUtils.showShortToast(json.isRemarkNull() ?
                activity.getString(R.string.order_list_exception) :
                json.getRemark());
        // A failed load-more gives its page back, so the next pull-up asks for the same page.
        if (!activity.refreshing) {
            // For example, a failed request for page 3 leaves pageNo at 2, while a failed refresh
            // leaves pageNo unchanged.
            activity.pageNo--;
        }
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseString,
                            Throwable error) {
        ToastUtils.showLongToast(R.string.order_list_exception);
        // A failed load-more gives its page back, so the next pull-up asks for the same page.
        if (!activity.refreshing) {
            activity.pageNo--;
        }
    }

    @Override
    public void onFinish() {
        // Cleanup shared by the success and error callbacks: the dialog is dismissed and the
        // refresh indicator is ended.
        LoadingDialogUtil.dismiss();
        activity.listView.onRefreshComplete();
    }
}
