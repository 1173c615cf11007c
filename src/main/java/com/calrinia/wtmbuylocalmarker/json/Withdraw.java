/*
 * Holds withdrawal limits and rate details as Strings plus one boolean flag, with getters and
 * setters only. It does not extend BaseJSONObject.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class Withdraw {

	public String getRateMessage() {
		return rateMessage;
	}

	public String getWithdrawMaxPrice() {
		return withdrawMaxPrice;
	}

	public String getWithdrawMinPrice() {
		return withdrawMinPrice;
	}

	public String getWithdrawRate() {
		return withdrawRate;
	}

	/**
	 * The accessor pair is isNeedFeilv() and setNeedFeilv(), so under JavaBeans naming the
	 * property is needFeilv.
	 */
	public boolean isNeedFeilv() {
		return isNeedFeilv;
	}

	public void setNeedFeilv(boolean isNeedFeilv) {
		this.isNeedFeilv = isNeedFeilv;
	}

	public void setRateMessage(String rateMessage) {
		this.rateMessage = rateMessage;
	}

	public void setWithdrawMaxPrice(String withdrawMaxPrice) {
		this.withdrawMaxPrice = withdrawMaxPrice;
	}

	public void setWithdrawMinPrice(String withdrawMinPrice) {
		this.withdrawMinPrice = withdrawMinPrice;
	}

	public void setWithdrawRate(String withdrawRate) {
		this.withdrawRate = withdrawRate;
	}

	private boolean isNeedFeilv;
	private String rateMessage;
	/**
	 * Limits and rate are text, so checking an amount against them needs parsing by the caller.
	 */
	private String withdrawMaxPrice;
	private String withdrawMinPrice;
	private String withdrawRate;
}
