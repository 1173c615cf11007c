/*
 * Response carrying a rate amount as an exact BigDecimal together with a text message, on top of
 * BaseJSONObject's errorType, remark and success fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class AppRateFund extends BaseJSONObject {
    private BigDecimal rateFund;
    private String rateMessage;

    public BigDecimal getRateFund() {
        return rateFund;
    }

    public String getRateMessage() {
        return rateMessage;
    }

    public void setRateFund(BigDecimal rateFund) {
        this.rateFund = rateFund;
    }

    public void setRateMessage(String rateMessage) {
        this.rateMessage = rateMessage;
    }
}
