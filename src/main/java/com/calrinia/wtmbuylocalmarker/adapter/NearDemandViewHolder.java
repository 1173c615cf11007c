/*
 * Only the adapter reference is set on construction; the view fields stay null until the code that
 * inflates a row assigns them.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.widget.CircleImageView;

/**
 * Holds a row's views in the row's tag, so findViewById runs only when a row is inflated.
 */
class NearDemandViewHolder{
	final NearDemandListAdapter adapter;

	CircleImageView avatar;
	TextView title;
	TextView address;
	TextView price;
	TextView distance;
	Button actionButton;
	
	NearDemandViewHolder(NearDemandListAdapter adapter){
		this.adapter = adapter;
	}
}
