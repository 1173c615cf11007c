/*
 * Login or registration response, alongside BaseJSONObject's status fields. It carries a session
 * id, an auto-login flag string, the member profile (AppLogin), a shop (AppShop) and five
 * order-state counters.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class LoginRegJSONObject extends BaseJSONObject {
    private String name;
    private String sessionId;
    /**
     * Held as text, not a boolean, so callers compare the string returned by getIsAutoLogin.
     */
    private String isAutoLogin;
    /**
     * AppLogin is also a LitePal DataSupport model, so the same profile object can be saved
     * locally.
     */
    private AppLogin appLogin;

    /**
     * The counters are primitive ints, so any missing count reads as 0 rather than null.
     */
    private int waitPayNum; // 待支付
    private int waitSendNum; // 待发货
    private int waitReciveNum; // 待收货
    private int waitCommentNum; // 待评论
    private int waitRefundNum;// 待退款物
    /**
     * Stays null unless set, so check it before reading shop details.
     */
    private AppShop shop; // 商铺

    public AppLogin getAppLogin() {
        return appLogin;
    }

    public String getIsAutoLogin() {
        return isAutoLogin;
    }

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AppShop getShop() {
        return shop;
    }

    public int getWaitCommentNum() {
        return waitCommentNum;
    }

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public int getWaitReciveNum() {
        return waitReciveNum;
    }

    public int getWaitRefundNum() {
        return waitRefundNum;
    }

    public int getWaitSendNum() {
        return waitSendNum;
    }

    public void setAppLogin(AppLogin appLogin) {
        this.appLogin = appLogin;
    }

    public void setIsAutoLogin(String isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShop(AppShop shop) {
        this.shop = shop;
    }

    public void setWaitCommentNum(int waitCommentNum) {
        this.waitCommentNum = waitCommentNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public void setWaitReciveNum(int waitReciveNum) {
        this.waitReciveNum = waitReciveNum;
    }

    public void setWaitRefundNum(int waitRefundNum) {
        this.waitRefundNum = waitRefundNum;
    }

    public void setWaitSendNum(int waitSendNum) {
        this.waitSendNum = waitSendNum;
    }
}
