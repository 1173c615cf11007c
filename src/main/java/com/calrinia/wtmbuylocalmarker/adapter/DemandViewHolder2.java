package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.widget.CircleImageView;

/**
 * Holds a row's views in the row's tag, so findViewById runs only when a row is inflated.
 */
class DemandViewHolder2{
	final DemandListAdapter2 adapter;

	CircleImageView avatar;
	TextView title;
	TextView address;
	TextView price;
	TextView distance;
	Button actionButton;
	
	DemandViewHolder2(DemandListAdapter2 adapter){
		this.adapter = adapter;
	}
}
