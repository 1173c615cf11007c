/*
 * Order detail response combining the order as a SearchDemandItem, the provider's services record
 * and the user member record, each null until set, plus BaseJSONObject's status fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ProviderServices;
import com.calrinia.wtmbuylocalmarker.json.item.UserMember;

public class OrderDetailJSON extends BaseJSONObject {
    private SearchDemandItem order;
    private ProviderServices provider;
    private UserMember userMember;

    public SearchDemandItem getOrder() {
        return order;
    }

    public ProviderServices getProvider() {
        return provider;
    }

    public UserMember getUserMember() {
        return userMember;
    }

    public void setOrder(SearchDemandItem order) {
        this.order = order;
    }

    public void setProvider(ProviderServices provider) {
        this.provider = provider;
    }

    public void setUserMember(UserMember userMember) {
        this.userMember = userMember;
    }
}
