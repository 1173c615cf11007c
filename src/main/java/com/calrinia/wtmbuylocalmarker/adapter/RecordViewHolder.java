/*
 * Caches the four text views of one record_list_item row for RecordAdapter, stored in the row's
 * tag.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

class RecordViewHolder {

    final RecordAdapter owner;

    TextView remarkText;

    TextView amountText;

    TextView timeText;

    TextView statusText;

    RecordViewHolder(RecordAdapter owner) {
        this.owner = owner;
    }
}
