/*
 * Response carrying previously used addresses as an ArrayList of AddressItem, returned as stored
 * without copying.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.util.ArrayList;

public class HistoryAddressJSON extends BaseJSONObject{
    private ArrayList<AddressItem> addressList; // 地址列表

    public ArrayList<AddressItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressItem> addressList) {
        this.addressList = addressList;
    }
}
