/*
 * Row holder that caches the label view for HistoryAddressAdapter, so recycled rows do not look it
 * up again.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

/*
* 历史地址
* */
class HistoryAddressHolder {

    /**
     * Holds the address label of one history row. owner is the HistoryAddressAdapter that created it.
     */
    final HistoryAddressAdapter owner;

    TextView labelText;

    HistoryAddressHolder(HistoryAddressAdapter owner) {
        this.owner = owner;
    }
}
