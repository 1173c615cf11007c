package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

/*
* section标题
* */
class SectionHolder {

    /**
     * Holds the section title label. owner is the AddressListAdapter2 that created it.
     */
    final AddressListAdapter2 owner;

    TextView labelText;

    SectionHolder(AddressListAdapter2 owner) {
        this.owner = owner;
    }
}
