/*
 * Binds SearchDemandItem entries to search_list_item rows, showing the member address, demand
 * title, distance and the member's avatar. setDemands only replaces the list reference and never
 * redraws, so notifying the list is left to the caller. Rows keep their SearchDemandHolder in the
 * view tag, and getView looks up the child views only when it inflates a new row.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.SearchDemandItem;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

import java.util.ArrayList;

public class SearchDemandAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setDemands runs, and getCount reports zero rows until then.
     */
    private ArrayList<SearchDemandItem> demands;

    public SearchDemandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given reference rather than a copy, so changes the caller makes to that list
     * appear at the next redraw.
     */
    public void setDemands(ArrayList<SearchDemandItem> items) {
        demands = items;
    }

    @Override
    public int getCount() {
        return demands != null ? demands.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {


        SearchDemandHolder holder = null;

        // With no row to recycle, the code inflates one and caches its four child views in a new
        // holder on the tag.
        if (convertView == null) {

            holder = new SearchDemandHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holder.addressText = (TextView) convertView.findViewById(R.id.addressText);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distanceText);
            convertView.setTag(holder);
        } else {
            holder = (SearchDemandHolder) convertView.getTag();
        }
        holder.addressText.setText("地址："+demands.get(i).getMemberAddress());
        holder.titleText.setText("需求："+demands.get(i).getTitle());
        String mDistance = demands.get(i).getDistance();
        // A null or empty distance hides the view. The else branch makes it visible again because
        // a recycled row may have been hidden for an earlier demand. For example, "800m" shows as
        // "距离我:800m".
        if (TextUtils.isEmpty(mDistance)) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText("距离我:" + mDistance);
        }

        String memberHeadImg = demands.get(i).getMemberHeadImg();
        // An empty avatar value shows the placeholder, so a recycled row does not keep the previous
        // demand's avatar.
        if (!TextUtils.isEmpty(memberHeadImg)) {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(holder.headImage, memberHeadImg, R.mipmap.default_comment_avatar);
        } else {
            holder.headImage.setImageResource(R.mipmap.default_comment_avatar);
        }
        return convertView;
    }
}
