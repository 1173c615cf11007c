/*
 * Binds DemandList records to demand rows showing the avatar, title, member address, price and
 * distance, with a view holder cached in each row's tag. Each new row's action button gets a
 * CancelClickListener, and the button's tag is set to the row's current position on every bind.
 * confirmCancel opens the confirmation dialog, whose CancelConfirmCallback receives this adapter
 * and the position.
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
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.DialogHelper;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;
import com.calrinia.wtmbuylocalmarker.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Adapter for demand rows. It uses the same demand_list_item layout as ServicesListAdapter, but
 * this list never shows the row's action button.
 */
public class NearDemandListAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so changes the caller makes to the list show after notifyDataSetChanged.
	 */
	ArrayList<DemandList> demands;
	private int mode = 0;
	/**
	 * Also used as the context of the confirmation dialog in confirmCancel.
	 */
	Context context;
	
	public NearDemandListAdapter(Context context,ArrayList<DemandList> demands,int mode){
		this.demands = demands;
		this.mode = mode;
		this.context = context;
	}
	
	/**
	 * Asks the user to confirm. On confirmation, CancelConfirmCallback posts the cancel request
	 * for the item at this position.
	 */
	final void confirmCancel(int position) {
		DialogHelper.showDialog(context, "确认要取消该服务吗？", new CancelConfirmCallback(
				this, position));
	}

	
	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never called on it.
		return demands == null ? 0 : demands.size();
	}

	@Override
	public Object getItem(int position) {
		return demands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids; every row reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NearDemandViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new NearDemandViewHolder(this);
			// Inflated with a null parent, so the layout params of the row's root view are not
			// applied.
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
			// The click listener is attached once per new row. The position tag set on every bind
			// tells it which item the row shows now.
			viewHolder.actionButton.setOnClickListener(new CancelClickListener(this));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NearDemandViewHolder) convertView.getTag();
		}
		DemandList demand = demands.get(position);
		// Set again on every bind because a recycled row can move to another position.
		// CancelClickListener reads this tag.
		viewHolder.actionButton.setTag(position);
		String url = null;
		viewHolder.title.setText(demand.getTitle());
		viewHolder.address.setText(demand.getMemberAddress());
		// A missing price shows the "not available" text rather than "null".
		if (demand.getViewPrice() == null) {
			viewHolder.price.setText("价格：暂无");
		} else {
			// The price is joined to an empty string first, so any value type prints through its
			// string form; for example, 12.5 shows as 价格：￥12.5.
			viewHolder.price.setText(String.format("价格：￥%1$s", "" + demand.getViewPrice()));
		}
		url = demand.getMemberHeadImg();
		// getDistance is inserted as given; a null distance prints as the text "null".
		viewHolder.distance.setText(String.format("距离%1$s", demand.getDistance()));
		// The action button is hidden for every row in this list.
		ViewUtil.setVisibility(viewHolder.actionButton, View.GONE);
		// An empty or null avatar URL sets the default image directly and starts no load.
		if (TextUtils.isEmpty(url)) {
			viewHolder.avatar.setImageResource(R.drawable.default_img);
		} else {
			ImageLoaderHelper.getInstance().displayImageWithPlaceholder(
					viewHolder.avatar, url, R.drawable.default_img);
		}
		return convertView;
	}
}
