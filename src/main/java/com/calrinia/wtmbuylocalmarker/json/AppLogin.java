/*
 * Logged-in member profile, stored locally through LitePal's DataSupport base and also
 * Serializable. It holds account identity, display details, balances, pay settings and provider
 * status. Every field is reached by a plain getter/setter pair, and toString lists every field
 * except providerId.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;
import java.math.BigDecimal;

import org.litepal.crud.DataSupport;

/**
 * LitePal maps the non-static fields to table columns, and DataSupport supplies the save and query
 * methods.
 */
public class AppLogin extends DataSupport implements Serializable {
    private String memberAccount; // 会员名  (邮箱)
    private String memberName; // 呢称

    private String passWord;

    private String headImageUrl; // 头像地址
    private String sex; // 性别   null 为未设置

    private String cellphone; // 电话

    private String gradeName; // 等级

    /**
     * BigDecimal keeps exact decimal amounts, so compare fund with compareTo: 1.0 and 1.00 are not
     * equal under equals.
     */
    private BigDecimal fund; // 现金账户 可用资金
    /**
     * Boxed Long stays null when absent; unboxing it while null throws NullPointerException.
     */
    private Long gold; // 金币  可用余额

    private String memberId; // 内部id 唯一标识符

    private String payPassword;

    private String alipayId;

    private String type;
    private String typeName;

    /**
     * Held as text rather than a boolean, so callers compare its string value.
     */
    private String hadPayPwd;
    private String appUrl;
    /**
     * The field keeps the "is" prefix while its accessors are isProvider() and setProvider().
     * Field-based mapping therefore uses the name isProvider, and accessor-based mapping uses
     * provider.
     */
    private boolean isProvider; // 是商家

    private String providerId;

    public String getAlipayId() {
        return alipayId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getCellphone() {
        return cellphone;
    }

    public BigDecimal getFund() {
        return fund;
    }

    public Long getGold() {
        return gold;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getHadPayPwd() {
        return hadPayPwd;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isProvider() {
        return isProvider;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setFund(BigDecimal fund) {
        this.fund = fund;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHadPayPwd(String hadPayPwd) {
        this.hadPayPwd = hadPayPwd;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * The parameter is named provider, so the field can be assigned without this.
     */
    public void setProvider(boolean provider) {
        isProvider = provider;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Built by plain concatenation, so null fields print as null; isProvider is printed inside
     * quotes even though it is a boolean, for example isProvider='true'.
     */
    @Override
    public String toString() {
        return "AppLogin{" +
                "memberAccount='" + memberAccount + '\'' +
                ", memberName='" + memberName + '\'' +
                ", passWord='" + passWord + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", sex='" + sex + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", fund=" + fund +
                ", gold=" + gold +
                ", memberId='" + memberId + '\'' +
                ", payPassword='" + payPassword + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", hadPayPwd='" + hadPayPwd + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", isProvider='" + isProvider + '\'' +
                '}';
    }
}
