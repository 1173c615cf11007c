/*
 * Holds the child views of one search_list_item row for SearchDemandAdapter, so a recycled row is
 * rebound without repeating findViewById.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchDemandHolder {

    final SearchDemandAdapter owner;
    //头像
    public ImageView headImage;

    //标题
    public TextView titleText;

    //距离
    TextView distanceText;

    //详细地址
    public TextView addressText;


    public SearchDemandHolder(SearchDemandAdapter owner) {
        this.owner = owner;
    }
}
