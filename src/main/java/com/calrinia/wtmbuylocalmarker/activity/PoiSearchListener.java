/*
 * Feeds POI search results into ChooseAddressActivity's shared addresses list and adapter. A new
 * search clears the list and resets the adapter selection to 0, while a next-page search only
 * shows the footer. onSearchFinished hides the footer whatever the error code. Each result is
 * wrapped in a PoiItemHolder and appended. The first holder of a fresh list is marked selected
 * and, if the address dialog is open, closes it and moves the map there.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.e.PoiSearchCallback;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.List;

class PoiSearchListener implements PoiSearchCallback {
    final ChooseAddressActivity activity;

    PoiSearchListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchFinished(int errorCode) {
        /*
         * POI搜索失败后，隐藏footerView
		 */
        activity.footerText.setVisibility(View.GONE);
    }

    @Override
    public void onPoiResult(List<PoiItem> poiItems) {
        if (poiItems != null && poiItems.size() > 0) {
            for (PoiItem poiItem : poiItems) {
                PoiItemHolder poiItemHolder = new PoiItemHolder();
                poiItemHolder.setPoiItem(poiItem);
                // An empty list here means this is the first result of a new search, because
                // onSearchStart cleared the list. On later pages nothing is preselected.
                if (activity.addresses.size() == 0) {
                    poiItemHolder.setSelected(true);
                    if (activity.addressDialog != null && activity.addressDialog.isShowing()) {
                        // 获取到地址后，关闭对话框，移动地图到对应地址
                        activity.addressDialog.dismiss();
                        activity.moveToLocation(poiItem.getLatLonPoint().getLatitude(),
                                poiItem.getLatLonPoint().getLongitude(), false);
                    }
                }
                activity.addresses.add(poiItemHolder);
            }

            if (activity.addressAdapter != null) {
                activity.addressAdapter.notifyDataSetChanged();
            }
        }

        // Also reached for null or empty results, so a search that finds nothing shows the
        // no-address toast.
        if (activity.addresses.size() == 0) {
            // 显示提示信息
            ToastUtils.showShortToast(R.string.no_address);
        }
    }

    @Override
    public void onSearchStart(boolean nextPage) {
        if (nextPage) {
            activity.footerText.setVisibility(View.VISIBLE);
        } else {
            // 清空地址列表
            activity.addresses.clear();

            if (activity.addressAdapter != null) {
                activity.addressAdapter.setSelectedPosition(0);
                activity.addressAdapter.notifyDataSetChanged();
            }
        }
    }
}
