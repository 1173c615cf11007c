/*
 * Binds ServicesList items to demand list rows, with an integer mode choosing each row's action
 * and content. In modes 3 and 4 the action button cancels or re-publishes a service through a
 * confirmation dialog, and tapping a row opens its details. The package's listeners, callbacks and
 * response handlers read items, mode and context directly from this adapter. Modes 1, 3 and 4 show
 * the session's head image and creation time, and other modes show the item's head image and
 * distance.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;
import com.calrinia.wtmbuylocalmarker.widget.CircleImageView;

import java.util.ArrayList;

public class ServicesListAdapter extends BaseAdapter {
	ArrayList<ServicesList> items;
	int mode = 0;
	Context context;

	public ServicesListAdapter(Context context, ArrayList<ServicesList> items,
			int mode) {
		this.items = items;
		this.mode = mode;
		this.context = context;
	}

	/**
	 * Builds the prompt for the current mode and shows the dialog, and ActionConfirmCallback keeps
	 * the position for the request and the later removal. Modes other than 3 and 4 pass a null
	 * message.
	 */
	final void confirmAction(int position) {
		String textMessage = null;
		if (mode == 3) {
			textMessage = "确认要取消该服务吗？";
		} else if (mode == 4) {
			textMessage = "确认要重新发布该服务吗？";
		}
		DialogHelper.showDialog(context, textMessage, new ActionConfirmCallback(
				this, position));
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ServicesViewHolder viewHolder = null;
		// Listeners and the holder are created only for newly inflated views, and recycled views
		// reuse them, so per-row data goes into the tags set below.
		if (convertView == null) {
			viewHolder = new ServicesViewHolder(ServicesListAdapter.this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.demand_list_item, null);
			viewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.id_demand_img);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.id_demand_title);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.id_demand_address);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.id_demand_price);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.id_demand_distance);
			viewHolder.actionButton = (Button) convertView
					.findViewById(R.id.id_button_action);
			viewHolder.actionButton.setOnClickListener(new ActionClickListener(this));
			if (mode == 3 || mode == 4) {
				convertView.setOnClickListener(new DetailClickListener(this));
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ServicesViewHolder) convertView.getTag();
		}
		ServicesList servicesList = items.get(position);
		convertView.setTag(R.id.id_tag_list_item_data, servicesList.getId());
		// Tags are reset on every bind so that a recycled view carries the current row's position
		// and id.
		viewHolder.actionButton.setTag(position);
		String url = null;
		if (mode == 3) {
			viewHolder.actionButton.setText("取消发布");
		} else if (mode == 4) {
			viewHolder.actionButton.setText("重新发布");
		}
		viewHolder.title.setText(servicesList.getTitle());
		viewHolder.address.setText(servicesList.getAddress());
		// A view price of 12.5 renders as 价格：￥12.5.
		viewHolder.price.setText(String.format("价格：￥%1$s", ""+servicesList.getViewPrice()));
		if(mode == 1 || mode == 3 || mode == 4){
			url = SessionStore.getHeadImageUrl();
			viewHolder.distance.setText(servicesList.getCreateTime());
			// Only these modes force the button visible, and other modes leave whatever visibility
			// the layout or a recycled view already had.
			ViewUtil.setVisibility(viewHolder.actionButton, View.VISIBLE);
		}else {
			url = servicesList.getHeadimg();
			viewHolder.distance.setText(String.format("距离%1$s", servicesList.getDistance()));
		}
		if (TextUtils.isEmpty(url)) {
			viewHolder.avatar.setImageResource(R.drawable.default_img);
		} else {
			ImageLoaderHelper.getInstance().displayImageWithPlaceholder(
					viewHolder.avatar, url, R.drawable.default_img);
		}
		return convertView;
	}
}
