/*
 * Shows ServicesList entries as item_service_list rows with the title, address, price prefixed by
 * "￥" and the creation time. A tap on a row opens that service's detail screen. Each newly
 * inflated row gets its own ServiceClickListener, and every bind writes the current service id
 * into the row's R.id.id tag, which the listener reads when the row is clicked.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;

import java.util.ArrayList;

public class ServiceListAdapter extends BaseAdapter {

    private ArrayList<ServicesList> services;

    /**
     * Package-private so ServiceClickListener can start the detail activity from this context.
     */
    Context context;

    public ServiceListAdapter(Context context, ArrayList<ServicesList> services) {
        this.services = services;
        this.context = context;
    }

    @Override
    public int getCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public Object getItem(int i) {
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ServiceViewHolder holder = null;

        if (convertView == null) {

            holder = new ServiceViewHolder(this);

            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_list, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.serviceTitleText);
            holder.addressText = (TextView) convertView.findViewById(R.id.serviceAddressText);
            holder.priceText = (TextView) convertView.findViewById(R.id.servicePriceText);
            holder.timeText = (TextView) convertView.findViewById(R.id.serviceDateText);

            convertView.setOnClickListener(new ServiceClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        ServicesList service = services.get(i);

        // Has to run on every bind, because a recycled row shows a different service and the click
        // listener reads this tag. It uses a keyed tag, so the holder in the plain tag is kept.
        convertView.setTag(R.id.id, service.getId()); // 把id存起

        holder.titleText.setText(service.getTitle());
        holder.addressText.setText(service.getAddress());
        // The price is joined to the "￥" prefix as text, so a value of 80 shows as "￥80".
        holder.priceText.setText("￥" + service.getViewPrice());
        holder.timeText.setText(service.getCreateTime());

        return convertView;
    }

}
