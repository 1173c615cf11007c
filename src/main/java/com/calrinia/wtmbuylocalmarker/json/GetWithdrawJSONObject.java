/*
 * Response wrapping a Withdraw record and a jump URL alongside BaseJSONObject's status fields,
 * both as plain get/set properties.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class GetWithdrawJSONObject extends BaseJSONObject {
    private Withdraw withdraw;
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Withdraw getWithdraw() {
        return withdraw;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setWithdraw(Withdraw withdraw) {
        this.withdraw = withdraw;
    }
}
