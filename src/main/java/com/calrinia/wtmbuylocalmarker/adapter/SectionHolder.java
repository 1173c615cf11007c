package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

/*
* section标题
* */
class SectionHolder {

    /**
     * Holds the section title label. owner is the HistoryAddressAdapter that created it.
     */
    final HistoryAddressAdapter owner;

    TextView labelText;

    SectionHolder(HistoryAddressAdapter owner) {
        this.owner = owner;
    }
}
