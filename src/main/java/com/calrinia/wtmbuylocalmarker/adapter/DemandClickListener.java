/*
 * Opens OrderDetailActivity for a tapped demand row, passing the order id and an orderTo value of
 * "12". It reads the id from the row's R.id.id tag at click time, and DemandListAdapter rewrites
 * that tag on every bind, so a recycled row opens the demand it currently shows.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;

class DemandClickListener implements View.OnClickListener {

    final DemandListAdapter adapter;

    DemandClickListener(DemandListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        String orderId = (String) view.getTag(R.id.id);
        Intent intent = new Intent(adapter.context,OrderDetailActivity.class);        intent.putExtra("orderId",orderId);
        intent.putExtra("orderTo", "12");
        adapter.context.startActivity(intent);

    }
}
