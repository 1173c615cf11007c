/*
 * Common status part of the response classes that extend it: an error type that defaults to
 * "none", a remark text and a nullable success flag, with helpers that classify the error.
 */
package com.calrinia.wtmbuylocalmarker.json;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseJSONObject implements Serializable {
    private static final long serialVersionUID = 6336628665873350030L;
    /**
     * The "none" default keeps errorType non-null, so the equals calls below do not throw unless
     * setErrorType(null) is called.
     */
    private String errorType="none";
    private String remark;
    /**
     * Boxed Boolean stays null when absent, so unboxing getSuccess() directly in a condition can
     * throw.
     */
    private Boolean success;

    public String getErrorType() {
        return errorType;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * && binds tighter than ||, so each error type is paired with its own remark test: noLogin
     * with 重新登, or other with 您还未登录.
     */
    public boolean isNeedLogin() {
        return errorType.equals("noLogin") && remark != null && remark.contains("重新登") ||
                errorType.equals("other") && remark != null && remark.contains("您还未登录");
    }

    public boolean isNoPhone() {
        return errorType.equals("noPhone");
    }

    public boolean isRemarkNull() {
        // trim makes whitespace-only remarks such as "  " count as empty.
        return remark == null || TextUtils.isEmpty(remark.trim());
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
