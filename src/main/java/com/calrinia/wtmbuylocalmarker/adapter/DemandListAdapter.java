/*
 * Shows DemandList entries as item_demand_list rows with the title, address, price prefixed by "￥"
 * and the creation time. A tap on a row opens that demand's order details. Each newly inflated row
 * gets its own DemandClickListener, and every bind writes the current demand id into the row's
 * R.id.id tag, which the listener reads when the row is clicked.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;

import java.util.ArrayList;

public class DemandListAdapter extends BaseAdapter {

    private ArrayList<DemandList> demands;

    /**
     * Package-private so DemandClickListener can start the detail activity from this context.
     */
    Context context;

    public DemandListAdapter(Context context, ArrayList<DemandList> demands) {
        this.demands = demands;
        this.context = context;
    }

    @Override
    public int getCount() {
        return demands == null ? 0 : demands.size();
    }

    @Override
    public Object getItem(int i) {
        return demands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        DemandViewHolder holder = null;

        if (convertView == null) {

            holder = new DemandViewHolder(this);

            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_demand_list, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.demandTitleText);
            holder.addressText = (TextView) convertView.findViewById(R.id.demandAddressText);
            holder.priceText = (TextView) convertView.findViewById(R.id.demandPriceText);
            holder.timeText = (TextView) convertView.findViewById(R.id.demandDateText);

            convertView.setOnClickListener(new DemandClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (DemandViewHolder) convertView.getTag();
        }

        DemandList demand = demands.get(i);

        // Has to run on every bind, not only at inflation, because a recycled row shows a
        // different demand and the click listener reads this tag. It uses a keyed tag, so the
        // holder in the plain tag is not overwritten.
        convertView.setTag(R.id.id, demand.getId()); // 把id存起

        holder.titleText.setText(demand.getTitle());
        holder.addressText.setText(demand.getMemberAddress());
        // The price is joined to the "￥" prefix as text, so a value of 50 shows as "￥50".
        holder.priceText.setText("￥" + demand.getViewPrice());
        holder.timeText.setText(demand.getCreateTime());

        return convertView;
    }

}
