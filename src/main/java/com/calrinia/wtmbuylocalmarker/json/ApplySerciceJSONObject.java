/*
 * Response to an apply request, holding a success flag string and a jump URL alongside
 * BaseJSONObject's status fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class ApplySerciceJSONObject extends BaseJSONObject{
    private String applySuccess;
    private String sexIfSet;
    /**
     * The field name starts with a capital J, so the setter assigns it without this, since the
     * parameter jumpUrl differs in case.
     */
    private String JumpUrl;

    public String getApplySuccess() {
        return applySuccess;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setApplySuccess(String applySuccess) {
        this.applySuccess = applySuccess;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }
}
