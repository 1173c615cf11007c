/*
 * Payment preparation data: a pay record (AppWtmPayWaterData), gold and yuerPrice amounts held as
 * exact BigDecimal values, and a text flag for whether a pay password exists. Two helpers turn raw
 * fields into booleans.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class AppGoToWtmPayData {
    private AppWtmPayWaterData appWtmPayWater;
    private BigDecimal goldCount;
    private BigDecimal goldPrice;
    private BigDecimal goldRate;
    private String havePayPassword;
    private BigDecimal yuerPrice;

    public AppWtmPayWaterData getAppWtmPayWater() {
        return appWtmPayWater;
    }

    public BigDecimal getGoldCount() {
        return goldCount;
    }

    public BigDecimal getGoldPrice() {
        return goldPrice;
    }

    public BigDecimal getGoldRate() {
        return goldRate;
    }

    public String getHavePayPassword() {
        return havePayPassword;
    }

    public BigDecimal getYuerPrice() {
        return yuerPrice;
    }

    /**
     * Only the exact, case-sensitive string "yes" counts; null, "Yes" or "no" all give false.
     */
    public boolean isHavePayPassword()
    {
        return "yes".equals(havePayPassword);
    }

    public boolean isYuerEqualZero()
    {
        // compareTo ignores scale, so 0.00 counts as zero here, whereas equals would not;
        // yuerPrice must be set first or the call throws NullPointerException.
        return yuerPrice.compareTo(new BigDecimal(0)) == 0;
    }

    public void setAppWtmPayWater(AppWtmPayWaterData appWtmPayWater) {
        this.appWtmPayWater = appWtmPayWater;
    }

    public void setGoldCount(BigDecimal goldCount) {
        this.goldCount = goldCount;
    }

    public void setGoldPrice(BigDecimal goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setGoldRate(BigDecimal goldRate) {
        this.goldRate = goldRate;
    }

    public void setHavePayPassword(String havePayPassword) {
        this.havePayPassword = havePayPassword;
    }

    public void setYuerPrice(BigDecimal yuerPrice) {
        this.yuerPrice = yuerPrice;
    }
}
