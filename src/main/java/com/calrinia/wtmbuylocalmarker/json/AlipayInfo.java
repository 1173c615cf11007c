/*
 * Response holding an Alipay account and the real name tied to it, on top of BaseJSONObject's
 * status fields, with plain get/set accessors.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class AlipayInfo extends BaseJSONObject{
    private String alipayAccount;
    private String realName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
