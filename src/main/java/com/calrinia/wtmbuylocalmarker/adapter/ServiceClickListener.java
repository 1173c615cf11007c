/*
 * Opens ServiceDetailActivity for a tapped service row, passing the service id as
 * "ServiceDetailId" along with a "sign" of 11. The id comes from the row's R.id.id tag, read at
 * click time, so a recycled row opens the service it currently shows.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;

class ServiceClickListener implements View.OnClickListener {

    final ServiceListAdapter adapter;

    ServiceClickListener(ServiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        String serviceId = (String) view.getTag(R.id.id);
        Intent intent = new Intent(adapter.context,ServiceDetailActivity.class);
        intent.putExtra("ServiceDetailId",serviceId);
        // 11 goes in as an int extra, so the receiver has to read it as an int, not as a string.
        intent.putExtra("sign", 11);
        adapter.context.startActivity(intent);

    }
}
