/*
 * Binds a list of ServicesList entries to search_list_item rows, showing each entry's address,
 * title, distance and head image. setAddresses only replaces the list reference and never redraws,
 * so refreshing the list is left to the caller. Each row keeps its AddressListHolder in its view
 * tag, so getView looks up the child views only when it inflates a new row.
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
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setAddresses runs, and getCount reports zero rows until then.
     */
    private ArrayList<ServicesList> addresses;



    public AddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given reference rather than a copy, so changes the caller makes to that list
     * appear at the next redraw.
     */
    public void setAddresses(ArrayList<ServicesList> items) {
        addresses = items;
    }

    @Override
    public int getCount() {
        return addresses != null ? addresses.size() : 0;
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

        AddressListHolder holder = null;

        // A null convertView means there is no row to recycle. The code inflates one, finds its
        // child views once and stores them in a holder on the tag.
        if (convertView == null) {

            holder = new AddressListHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holder.addressText = (TextView) convertView.findViewById(R.id.addressText);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distanceText);
            convertView.setTag(holder);
        } else {
            holder = (AddressListHolder) convertView.getTag();
        }

        holder.addressText.setText("地址："+addresses.get(i).getAddress());
        holder.titleText.setText("服务："+addresses.get(i).getTitle());
        String mDistance = addresses.get(i).getDistance();
        // A null or empty distance hides the view. The else branch makes it visible again because
        // a recycled row may have been hidden for an earlier item. For example, a distance of
        // "350m" shows as "距离我:350m".
        if (TextUtils.isEmpty(mDistance)) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText("距离我:" + mDistance);
        }
        String memberHeadImg = addresses.get(i).getHeadimg();
        // An empty image value clears the view, so a recycled row does not keep the previous image.
        if (!TextUtils.isEmpty(memberHeadImg)) {
            ImageLoaderHelper.getInstance().displayImageWithFade(holder.headImage, memberHeadImg);
        } else {
            holder.headImage.setImageDrawable(null);
        }

        return convertView;
    }
}
