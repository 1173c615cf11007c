/*
 * Caches the child views of one AddressAdapter row. AddressSelectListener reads it from the
 * clicked view's tag to change checkIcon and show or hide checkedMark when an item is selected or
 * cleared.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {

    final AddressAdapter owner;

    //地址名称
    TextView nameText;
    //距离中心点的距离
    TextView distanceText;
    //详细地址
    TextView addressText;
    //是否有选中标志
    ImageView checkIcon;
    //边框加粗
    View selectedView;
    //已选标志
    View checkedMark;

    AddressViewHolder(AddressAdapter owner) {
        this.owner = owner;
    }
}
