/*
 * Plain value holder for one record: a status, a remark and a creation time as Strings, plus seven
 * BigDecimal amounts. Each field has a getter and setter that store and return the reference as
 * given. It extends nothing and performs no calculation, so any totals or sign handling belong to
 * callers.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class RecordItem {
    private String status;
    private String remark;
    /**
     * Kept as a String, not parsed, so ordering records by time depends on whatever text format
     * callers supply.
     */
    private String createTime;
    /**
     * Amounts use BigDecimal, so compare them with compareTo: equals also compares scale, which
     * makes 1.0 and 1.00 unequal.
     */
    private BigDecimal incomeGold;
    private BigDecimal incomeFund;
    private BigDecimal expenditureGold;
    private BigDecimal expenditureFund;
    private BigDecimal rechargeFund;
    private BigDecimal withdrawalTotalfund;

    /**
     * Unset amounts stay null rather than zero, so callers summing these fields must check for
     * null first.
     */
    private BigDecimal refundPrice;

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getExpenditureFund() {
        return expenditureFund;
    }

    public BigDecimal getExpenditureGold() {
        return expenditureGold;
    }

    public BigDecimal getIncomeFund() {
        return incomeFund;
    }

    public BigDecimal getIncomeGold() {
        return incomeGold;
    }

    public BigDecimal getRechargeFund() {
        return rechargeFund;
    }

    public BigDecimal getRefundPrice() {
        return refundPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getWithdrawalTotalfund() {
        return withdrawalTotalfund;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpenditureFund(BigDecimal expenditureFund) {
        this.expenditureFund = expenditureFund;
    }

    public void setExpenditureGold(BigDecimal expenditureGold) {
        this.expenditureGold = expenditureGold;
    }

    public void setIncomeFund(BigDecimal incomeFund) {
        this.incomeFund = incomeFund;
    }

    public void setIncomeGold(BigDecimal incomeGold) {
        this.incomeGold = incomeGold;
    }

    public void setRechargeFund(BigDecimal rechargeFund) {
        this.rechargeFund = rechargeFund;
    }

    public void setRefundPrice(BigDecimal refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdrawalTotalfund(BigDecimal withdrawalTotalfund) {
        this.withdrawalTotalfund = withdrawalTotalfund;
    }

}
